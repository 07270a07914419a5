package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

/** Screen-based sizes for decoding images, and the image cache cleared before an editor starts. */
public class ScreenUtils {
    /** The longer screen side shared among count images, capped at limit. */
    public static int getMaxSize(Context context, int count, float limit) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.max(metrics.widthPixels, metrics.heightPixels) / Math.max(1, count);
        return (int) Math.min(side, limit);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Deletes the files left directly in the cache directory. */
    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
