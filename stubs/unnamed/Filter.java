// Stand-in for the photo-filter library's Filter: a named colour matrix.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class Filter {
    public String name;
    /** null leaves the image as it is. */
    public ColorMatrix matrix;

    public Filter() {
    }

    public Filter(String name, ColorMatrix matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    /** As the library does, filters the bitmap in place (it must be mutable) and returns it. */
    public Bitmap processFilter(Bitmap inputImage) {
        if (matrix == null) return inputImage;
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(inputImage).drawBitmap(inputImage.copy(Bitmap.Config.ARGB_8888, false), 0, 0, paint);
        return inputImage;
    }
}
