package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception with the screen it happened on, then hands it to the handler that
 * was in place before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Activity activity;
    public Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Each screen installs a new one: skip the earlier ones so they do not stack up.
        while (previous instanceof CrashHandler) previous = ((CrashHandler) previous).previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "crash in " + activity.getClass().getSimpleName(), throwable);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
