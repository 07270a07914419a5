package unnamed;

import android.graphics.Bitmap;

/**
 * The photo the photo editor (PEActivityEditPhoto) works on, handed over by whoever opens it.
 */
public class PhotoEditorData {
    public static Bitmap editBitmap;
}
