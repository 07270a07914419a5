// Stand-in for the ads failure logger.
package unnamed;

import android.util.Log;

public final class AdFailureLog {
    public static void log(int code, Throwable error, String where) {
        Log.w("Ads", where + " failed with code " + code, error);
    }
}
