package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.BitmapBlur;
import unnamed.IntentExtras;
import unnamed.UiHelper;

/** Neon: the cut-out subject over the photo with a glowing outline in the chosen colour. */
public class NeonActivity extends EffectEditorActivity {
    public static Bitmap sourceBitmap;
    /** Set by the erase screen before it finishes, for this editor to show. */
    public static Bitmap resultBitmap;

    public int[] colors;

    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The swatches of Drip's frame colour.
        colors = getResources().getIntArray(R.array.color_option);
        for (int i = 0; i < colors.length; i++) {
            ImageView swatch = addOption(i);
            swatch.setImageResource(R.drawable.pl_circle);
            swatch.setColorFilter(colors[i], PorterDuff.Mode.SRC_ATOP);
        }
        enableErase(IntentExtras.EFFECT_NEON);
        segment();
    }

    @Override
    public Bitmap takeSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public Bitmap takeResultBitmap() {
        Bitmap erased = resultBitmap;
        resultBitmap = null;
        return erased;
    }

    @Override
    public Bitmap render(Bitmap photo) {
        if (cutout == null) return photo;
        // The subject's shape blurred, so that it shines out past its edges, in the colour.
        Bitmap glow = UiHelper.tintBitmap(new BitmapBlur().blur(cutout, 0.5f, Math.max(2, photo.getWidth() / 100)), colors[choice]);
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Rect all = new Rect(0, 0, out.getWidth(), out.getHeight());
        canvas.drawBitmap(glow, null, all, null);
        canvas.drawBitmap(glow, null, all, null);
        canvas.drawBitmap(cutout, null, all, null);
        return out;
    }
}
