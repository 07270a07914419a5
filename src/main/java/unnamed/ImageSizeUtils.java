package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

/** Size of an image file scaled to fit maxSize on its longer side; null when it is not an image. */
public class ImageSizeUtils {
    public static Point getImageSize(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(options.outWidth, options.outHeight));
        return new Point(Math.max(1, Math.round(options.outWidth * scale)), Math.max(1, Math.round(options.outHeight * scale)));
    }

    /** Decodes the file at getImageSize's size (subsampled first to save memory); null when it is not an image. */
    public static Bitmap decodeScaled(File file, int maxSize) {
        Point size = getImageSize(file, maxSize);
        if (size == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Integer.highestOneBit(options.outWidth / size.x));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size.x, size.y, true);
    }
}
