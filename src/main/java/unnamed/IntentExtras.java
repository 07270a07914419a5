package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extra keys that the effect screens hand to the erase screen, and the photo loaders the hub uses
 * before it opens an editor.
 */
public class IntentExtras {
    /** The erase screen reads the effect that opened it under this key, to route its result. */
    public static final String EXTRA_EFFECT = "effect";
    public static final String EFFECT_NEON = "neon";
    public static final String EFFECT_FRAMES = "frames";
    public static final String EFFECT_WINGS = "wings";
    public static final String EFFECT_DRIP = "drip";
    public static final String EFFECT_MOTION = "motion";
    public static final String EFFECT_SHARE = "share";

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The file path behind a gallery uri, or null when the provider gives none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Decodes the cropped image, scaled down to fit inside maxWidth x maxHeight. */
    public static Bitmap loadCropBitmap(Context context, Uri uri, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Sample down by powers of two first, so a large photo is never decoded at full size.
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot decode " + uri);
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1f) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** As loadCropBitmap, for a photo straight from the gallery or camera: turned upright by its EXIF orientation. */
    public static Bitmap loadEditorBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        Bitmap bitmap = loadCropBitmap(context, uri, maxWidth, maxHeight);
        int degrees;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
