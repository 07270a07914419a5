package unnamed;

import android.graphics.Bitmap;

/**
 * Receives the edited bitmap when a fragment such as BrightnessFragment confirms its change.
 */
public interface ResultCallback {
    void onResult(Bitmap bitmap);
}
