// Stand-in for the ads utility that tells whether the app is in the background.
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class AdUtils {
    public static boolean isAppInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
