// Stand-in for the obfuscated ads warning logger.
package unnamed;

import android.util.Log;

public final class t64 {
    public static void g(String message) {
        Log.w("Ads", message);
    }
}
