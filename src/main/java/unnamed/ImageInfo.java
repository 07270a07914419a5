/*
 * A binder-style interface that reports an image's count, type, scale and URI, and its metadata
 * wrapped in an IObjectWrapper.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ImageInfo extends IInterface {
    int getCount();

    int getType();

    double getScale();

    Uri getUri();

    IObjectWrapper getMetadata();
}
