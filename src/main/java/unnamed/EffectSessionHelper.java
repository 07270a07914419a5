package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image an effect editor was opened with, kept as a PNG in the cache so it outlives the
 * editor's static setter. A null name means the default session.
 */
public class EffectSessionHelper {
    public static File sessionDir(Context context, String name) {
        return new File(context.getCacheDir(), name == null ? "effect_session" : name);
    }

    /** Removes everything the last session left. */
    public static void clearSession(Context context, String name) {
        File[] files = sessionDir(context, name).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Removes the last session's source image. */
    public static void clearSessionImage(Context context, String name) {
        new File(sessionDir(context, name), "source.png").delete();
    }

    public static void saveSessionBitmap(Context context, Bitmap bitmap) {
        File dir = sessionDir(context, null);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "source.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
