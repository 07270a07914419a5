package unnamed;

import android.graphics.Bitmap;

/** Gets the photo rotated by RotateFragment's OK. */
public interface OnRotateListener {
    void onRotationApplied(Bitmap bitmap);
}
