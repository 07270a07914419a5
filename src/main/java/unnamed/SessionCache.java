package unnamed;

import android.graphics.Bitmap;

/** The photo of the current editing session; the erase screen clears it once its image is imported. */
public class SessionCache {
    public static String cachedPath = "";
    public static String cachedName = "";
    public static Bitmap cachedBitmap;
}
