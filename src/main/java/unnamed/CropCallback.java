package unnamed;

import android.graphics.Bitmap;

/** Gets the bitmap CropImageView cut out of its crop frame. */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
