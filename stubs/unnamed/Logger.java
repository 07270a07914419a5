// Stand-in for the ads SDK's error logger.
package unnamed;

import android.util.Log;

public final class Logger {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
