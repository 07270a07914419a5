// Stand-in for the support library's PermissionChecker that Dexter 5 (pre-AndroidX, no jetifier here) calls: AndroidX's answer.
package android.support.v4.content;

import android.content.Context;

public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
