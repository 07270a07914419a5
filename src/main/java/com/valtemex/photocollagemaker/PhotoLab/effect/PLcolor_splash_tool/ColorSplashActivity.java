package com.valtemex.photocollagemaker.PhotoLab.effect.PLcolor_splash_tool;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.EffectEditorActivity;

import unnamed.AdConfig;

/** The photo in black and white; where the finger passes, its colour comes back. */
public class ColorSplashActivity extends EffectEditorActivity {
    /** Paints the colour photo, as the brush. */
    public final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        effectView.setOnTouchListener((v, event) -> {
            if (shownBitmap == null) return false;
            // From the view's pixels to the bitmap's, through the fit the view applies.
            Matrix toBitmap = new Matrix();
            effectView.getImageMatrix().invert(toBitmap);
            float[] at = {event.getX(), event.getY()};
            toBitmap.mapPoints(at);
            new Canvas(shownBitmap).drawCircle(at[0], at[1], shownBitmap.getWidth() / 20f, colorPaint);
            effectView.invalidate();
            return true;
        });
    }

    /** The result screen hands its image over in AdConfig.effectBitmap; the hub hands none. */
    @Override
    public Bitmap takeSourceBitmap() {
        Bitmap bitmap = AdConfig.effectBitmap;
        AdConfig.effectBitmap = null;
        return bitmap;
    }

    @Override
    public Bitmap render(Bitmap photo) {
        colorPaint.setShader(new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap gray = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(photo, 0, 0, paint);
        return gray;
    }
}
