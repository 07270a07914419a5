// Stand-in for one of ServiceContainer's services: the context and dimensions it works with.
package unnamed;

import android.content.Context;

public class NetworkService {
    public final Context context;
    public final CoverPictureDimensions dimensions;

    public NetworkService(Context context, CoverPictureDimensions dimensions) {
        this.context = context;
        this.dimensions = dimensions;
    }
}
