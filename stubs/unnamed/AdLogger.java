// Stand-in for the Play-services ads internal error logger.
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
