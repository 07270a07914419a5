package unnamed;

import android.graphics.Bitmap;

public interface SegmentationCallback {
    /** result: the cut-out (subject opaque, the rest transparent), at the size of original. */
    void onSegmentationDone(Bitmap result, Bitmap original, int width, int height);
}
