// Stand-in for the obfuscated ads failure logger.
package unnamed;

import android.util.Log;

public final class ee6 {
    public static void b(int code, Throwable error, String where) {
        Log.w("Ads", where + " failed with code " + code, error);
    }
}
