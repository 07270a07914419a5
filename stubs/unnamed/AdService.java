// Stand-in for the ads SDK's remote stream service, called with the caller's uid.
package unnamed;

import java.io.InputStream;

public interface AdService {
    FutureValue<InputStream> openStream(ImageRequest request, int callingUid);
}
