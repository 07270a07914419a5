package com.valtemex.photocollagemaker.PhotoLab.effect.PLcolor_splash_tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.EffectEditorActivity;

import unnamed.AdConfig;

/** The photo in black and white, where colour is to be brought back by the finger (issue 12). */
public class ColorSplashActivity extends EffectEditorActivity {
    /** The result screen hands its image over in AdConfig.effectBitmap; the hub hands none. */
    @Override
    public Bitmap takeSourceBitmap() {
        Bitmap bitmap = AdConfig.effectBitmap;
        AdConfig.effectBitmap = null;
        return bitmap;
    }

    @Override
    public Bitmap render(Bitmap photo) {
        Bitmap gray = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(photo, 0, 0, paint);
        return gray;
    }
}
