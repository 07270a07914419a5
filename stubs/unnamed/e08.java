// Stand-in for the obfuscated ads utility that tells whether the app is in the background.
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class e08 {
    public static boolean k(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
