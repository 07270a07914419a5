package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission check, handed on to ContextCompat (0 = granted). */
public class ContextPermissions {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
