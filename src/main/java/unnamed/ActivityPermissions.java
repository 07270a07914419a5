/*
 * Static pass-throughs that hand an activity's permission request or rationale query straight to
 * ActivityCompat.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests, handed on to ActivityCompat; results reach onRequestPermissionsResult. */
public class ActivityPermissions {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Whether to explain the permission before asking again comes back from ActivityCompat
     * unchanged.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
