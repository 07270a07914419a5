package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import unnamed.AdConfig;
import unnamed.BaseAdActivity;
import unnamed.IntentExtras;
import unnamed.SegmentationTask;
import unnamed.UiHelper;

/**
 * What the Neon, Wings, Frames, Blur and Colour splash editors share (pl_activity_effect_editor):
 * the photo is shown with the editor's effect, and apply hands the result to the share screen.
 * An editor opened without a photo asks for one from the gallery first. Neon, Wings and Frames
 * also work on the subject cut out of the photo, refined on the erase screen, and offer choices
 * (colours, wings, frames) in the strip under the photo.
 */
public abstract class EffectEditorActivity extends BaseAdActivity {
    public static final int REQUEST_PICK = 201;

    public ImageView effectView;
    public Bitmap photo;
    /** The subject with a transparent background, or null until it is cut out. */
    public Bitmap cutout;
    public Bitmap shownBitmap;
    /** The option picked in the strip. */
    public int choice;

    /** The photo handed over by the caller, or null. */
    public abstract Bitmap takeSourceBitmap();

    /** The photo with this editor's effect. */
    public abstract Bitmap render(Bitmap photo);

    /** The erase screen's answer, taken once (editors without the erase round trip have none). */
    public Bitmap takeResultBitmap() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_activity_effect_editor);
        effectView = findViewById(R.id.iv_effect);
        loadBannerAd((RelativeLayout) findViewById(R.id.adView));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_applay).setOnClickListener(v -> apply());
        photo = takeSourceBitmap();
        if (photo != null) {
            showEffect();
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    /** Cuts the subject out of the photo behind the progress bar, then shows the effect with it. */
    public void segment() {
        ProgressBar progressBar = findViewById(R.id.crop_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        new SegmentationTask((result, original, width, height) -> {
            cutout = result;
            showEffect();
        }, this, progressBar).execute();
    }

    /**
     * Shows the erase button: the cut-out (the photo before there is one) goes to the erase
     * screen, which answers through the editor's static resultBitmap.
     */
    public void enableErase(String effect) {
        View erase = findViewById(R.id.iv_erase);
        erase.setVisibility(View.VISIBLE);
        erase.setOnClickListener(v -> {
            StickerEraseActivity.sourceBitmap = cutout != null ? cutout : photo;
            startActivity(new Intent(this, StickerEraseActivity.class).putExtra(IntentExtras.EXTRA_EFFECT, effect));
        });
    }

    /** Adds a 48 dp choice to the strip; tapping it shows the effect with that choice. */
    public ImageView addOption(int index) {
        ImageView option = new ImageView(this);
        option.setLayoutParams(new LinearLayout.LayoutParams(UiHelper.dpToPx(48), UiHelper.dpToPx(48)));
        option.setOnClickListener(v -> {
            choice = index;
            if (photo != null) showEffect();
        });
        ((LinearLayout) findViewById(R.id.styles)).addView(option);
        return option;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bitmap erased = takeResultBitmap();
        if (erased != null) {
            cutout = erased;
            showEffect();
        }
    }

    public void showEffect() {
        shownBitmap = render(photo);
        effectView.setImageBitmap(shownBitmap);
    }

    /** The share screen shows AdConfig.sharedBitmap. */
    public void apply() {
        if (shownBitmap == null) return;
        AdConfig.sharedBitmap = shownBitmap;
        startActivity(new Intent(this, ImageShareActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        try {
            photo = IntentExtras.loadEditorBitmap(this, data.getData(), 1080, 1080);
            showEffect();
        } catch (Exception e) {
            // Cancelled, or the picked file is not an image: nothing to edit.
            Toast.makeText(this, R.string.import_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
