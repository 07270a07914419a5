package unnamed;

import android.net.Uri;
import android.os.IInterface;

/**
 * Extends IInterface, so every implementation must also supply asBinder().
 */
public interface ImageInfo extends IInterface {
    int getCount();

    int getType();

    double getScale();

    Uri getUri();

    ObjectWrapper getMetadata();
}
