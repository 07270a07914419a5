package unnamed;

import android.graphics.Bitmap;

/** Process-wide state of the motion screen: its ad switch and its last render. */
public class GlobalState {
    public static boolean adsDisabled;
    public static Bitmap resultBitmap;
}
