package com.valtemex.photocollagemaker.PhotoLab.effect.PLblur_tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.EffectEditorActivity;

import unnamed.AdConfig;
import unnamed.BitmapBlur;

/** The photo blurred; the bar sets how much. */
public class BlurActivity extends EffectEditorActivity {
    public int radius = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeekBar amount = findViewById(R.id.sb_amount);
        amount.setVisibility(View.VISIBLE);
        amount.setProgress(radius);
        amount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Blurring a full photo takes a moment, so it is redone only when the finger lifts.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                radius = seekBar.getProgress();
                if (photo != null) showEffect();
            }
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
        // Blurred at half size, which is faster and blurs twice as far, then shown at full size.
        return Bitmap.createScaledBitmap(new BitmapBlur().blur(photo, 0.5f, radius), photo.getWidth(), photo.getHeight(), true);
    }
}
