package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import unnamed.AdConfig;
import unnamed.BaseAdActivity;
import unnamed.IntentExtras;

/**
 * What the Neon, Wings, Frames, Blur and Colour splash editors share (pl_activity_effect_editor):
 * the photo is shown with the editor's effect, and apply hands the result to the share screen.
 * An editor opened without a photo asks for one from the gallery first.
 */
public abstract class EffectEditorActivity extends BaseAdActivity {
    public static final int REQUEST_PICK = 201;

    public ImageView effectView;
    public Bitmap photo;
    public Bitmap shownBitmap;

    /** The photo handed over by the caller, or null. */
    public abstract Bitmap takeSourceBitmap();

    /** The photo with this editor's effect. */
    public abstract Bitmap render(Bitmap photo);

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
