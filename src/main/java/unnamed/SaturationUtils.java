/*
 * Returns a new bitmap of the input's size, drawn through a saturation ColorMatrix filter; the
 * input bitmap itself is not changed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class SaturationUtils {
    // factor 0 gives greyscale, 1 the unchanged photo, as SaturationView's preview.
    public static Bitmap applySaturation(Bitmap bitmap, float factor) {
        ColorMatrix cm = new ColorMatrix();
        // Values above 1 raise saturation beyond the original.
        cm.setSaturation(factor);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // ARGB_8888 keeps alpha, so transparent parts of the input stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
