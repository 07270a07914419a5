package com.valtemex.photocollagemaker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import java.io.File;

import unnamed.AdConfig;
import unnamed.ImageSizeUtils;

/**
 * Mirror of the photo at "selectedImagePath" (decoded within "MAX_SIZE"): its left half beside
 * its own reflection. Save hands the result to the share screen.
 */
public class MirrorNewActivity extends AppCompatActivity {
    public ImageView mirrorImage;
    public Bitmap mirrorBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        mirrorImage = findViewById(R.id.iv_mirror);
        Bitmap source = ImageSizeUtils.decodeScaled(new File(getIntent().getStringExtra("selectedImagePath")),
                getIntent().getIntExtra("MAX_SIZE", 1500));
        if (source == null) {
            finish();
            return;
        }
        mirrorBitmap = mirror(source);
        mirrorImage.setImageBitmap(mirrorBitmap);
        findViewById(R.id.tv_mirror_save).setOnClickListener(v -> {
            AdConfig.sharedBitmap = mirrorBitmap;
            startActivity(new Intent(this, ImageShareActivity.class));
        });
    }

    public Bitmap mirror(Bitmap source) {
        int half = source.getWidth() / 2;
        Bitmap result = Bitmap.createBitmap(half * 2, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect left = new Rect(0, 0, half, source.getHeight());
        canvas.drawBitmap(source, left, left, null);
        canvas.scale(-1f, 1f, half, 0f);
        canvas.drawBitmap(source, left, left, null);
        return result;
    }
}
