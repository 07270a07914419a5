package unnamed;

import android.graphics.Bitmap;

/** Gets the photo with SaturationFragment's saturation applied. */
public interface OnSaturationListener {
    void onSaturationApplied(Bitmap bitmap);
}
