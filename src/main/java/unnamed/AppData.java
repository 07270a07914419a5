package unnamed;

import android.graphics.Bitmap;

/** State the motion screen shares with the erase and result screens. */
public class AppData {
    // The erase screen reads the effect that opened it under IntentExtras' key, so these are that key and value.
    public static final String KEY_ERASE_SOURCE = IntentExtras.EXTRA_EFFECT;
    public static final String SOURCE_MOTION = IntentExtras.EFFECT_MOTION;
    public static Bitmap editedBitmap;
}
