package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateUtils {
    // Clockwise by degrees; the result grows to hold the turned corners.
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
