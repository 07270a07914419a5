package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PickerUtils {
    /**
     * The photo a camera result carries: its uri, or else the small "data" bitmap it returns
     * without an output uri, written to the cache so it can be loaded like a file.
     */
    public static Uri getResultUri(Context context, Intent data) {
        if (data.getData() != null) return data.getData();
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap == null) return null;
        File file = new File(context.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
