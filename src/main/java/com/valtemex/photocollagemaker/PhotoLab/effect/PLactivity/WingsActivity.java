/*
 * Builds the Wings editor on EffectEditorActivity: onCreate fills the strip with the three wings
 * images, shows the erase button and starts cutting out the subject. render then layers the chosen
 * wings and the cut-out over a copy of the photo, both stretched to the photo's size.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;

import com.photoeditor.pixcellabphotoedito.R;

import unnamed.BitmapUtils;
import unnamed.IntentExtras;

/** Wings: the cut-out subject in front of the chosen wings image, over the photo. */
public class WingsActivity extends EffectEditorActivity {
    public static final int[] WINGS = {R.drawable.pl_wings_1, R.drawable.pl_wings_2, R.drawable.pl_wings_3};

    public static Bitmap sourceBitmap;
    /** Set by the erase screen before it finishes, for this editor to show. */
    public static Bitmap resultBitmap;

    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < WINGS.length; i++) {
            addOption(i).setImageResource(WINGS[i]);
        }
        enableErase(IntentExtras.EFFECT_WINGS);
        segment();
    }

    @Override
    public Bitmap takeSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public Bitmap takeResultBitmap() {
        Bitmap erased = resultBitmap;
        // Cleared on reading, so onResume uses each erase answer once and later resumes keep the
        // current cut-out.
        resultBitmap = null;
        return erased;
    }

    @Override
    public Bitmap render(Bitmap photo) {
        // Until the cut-out arrives the plain photo is shown.
        if (cutout == null) return photo;
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Rect all = new Rect(0, 0, out.getWidth(), out.getHeight());
        // Wings go down first so the subject covers them; choice indexes WINGS, as the strip was
        // built from it.
        canvas.drawBitmap(BitmapUtils.load(this, WINGS[choice]), null, all, null);
        canvas.drawBitmap(cutout, null, all, null);
        return out;
    }
}
