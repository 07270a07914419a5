/*
 * Two identical wrappers over ContextCompat.checkSelfPermission, which returns PERMISSION_GRANTED
 * (0) or PERMISSION_DENIED (-1).
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission check, handed on to ContextCompat (0 = granted). */
public class PermissionChecker {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
