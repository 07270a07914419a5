/*
 * Reads and writes ints and booleans in the private "app_prefs" SharedPreferences file, fetched
 * anew on each call. Writes use apply, which updates memory at once and saves to disk in the
 * background, so a get right after a put sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The hub's small persisted counters and flags (app open count, "rateus"). */
public class PrefsHelper {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
