package unnamed;

import android.net.Uri;

/** Told by CropImageView where the cropped bitmap was written. */
public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
