package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.BitmapUtils;
import unnamed.IntentExtras;

/**
 * Frames: the photo inside the chosen frame (PixLab's frame images); after the erase screen, the
 * cut-out on white instead of the photo.
 */
public class FramesActivity extends EffectEditorActivity {
    public static final int[] FRAMES = {R.drawable.pl_frame_1, R.drawable.pl_frame_2, R.drawable.pl_frame_3};

    public static Bitmap sourceBitmap;
    /** Set by the erase screen before it finishes, for this editor to show. */
    public static Bitmap resultBitmap;

    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < FRAMES.length; i++) {
            addOption(i).setImageResource(FRAMES[i]);
        }
        enableErase(IntentExtras.EFFECT_FRAMES);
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
        Bitmap out = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Rect all = new Rect(0, 0, out.getWidth(), out.getHeight());
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(cutout != null ? cutout : photo, null, all, null);
        canvas.drawBitmap(BitmapUtils.load(this, FRAMES[choice]), null, all, null);
        return out;
    }
}
