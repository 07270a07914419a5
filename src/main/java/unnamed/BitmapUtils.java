package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** Bitmap helpers of the effect screens and the photo editor fragments. */
public class BitmapUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Fits the bitmap inside w x h, keeping its aspect ratio.
    public static Bitmap scale(Bitmap bitmap, int w, int h) {
        float ratio = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    public static Bitmap load(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    // The drawable stretched to w x h, as a backdrop.
    public static Bitmap loadScaled(Context context, int resId, int w, int h) {
        return Bitmap.createScaledBitmap(load(context, resId), w, h, true);
    }

    // The original's pixels where the edited image is opaque: the erased areas become transparent.
    public static Bitmap merge(Bitmap original, Bitmap edited) {
        Bitmap out = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(Bitmap.createScaledBitmap(edited, original.getWidth(), original.getHeight(), true), 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, 0, 0, paint);
        return out;
    }

    // Adds the offset (-100..100) to R, G and B, as BrightnessView's preview does.
    public static Bitmap applyBrightness(Bitmap bitmap, float offset) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
