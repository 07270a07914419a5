package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.graphics.Bitmap;

/** Wings: the photo, to be shown in front of a wings image (issue 12). */
public class WingsActivity extends EffectEditorActivity {
    public static Bitmap sourceBitmap;
    /** Set by the erase screen before it finishes, for this editor to show. */
    public static Bitmap resultBitmap;

    public static void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    @Override
    public Bitmap takeSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultBitmap != null) {
            photo = resultBitmap;
            resultBitmap = null;
            showEffect();
        }
    }

    @Override
    public Bitmap render(Bitmap photo) {
        return photo;
    }
}
