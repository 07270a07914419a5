/*
 * The source is decoded once and kept in source; each tab selection builds a fresh mirrored bitmap
 * from it, using the tab position as the side code. The latest result is held in mirrorBitmap, and
 * save hands over exactly that bitmap. When decodeScaled returns null the activity finishes at
 * once.
 */
package com.valtemex.photocollagemaker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import java.io.File;

import unnamed.AdConfig;
import unnamed.ImageSizeUtils;

/**
 * Mirror of the photo at "selectedImagePath" (decoded within "MAX_SIZE"): the half chosen by the
 * tabs (left, right, top, bottom) beside its own reflection. Save hands the result to the share
 * screen.
 */
public class MirrorNewActivity extends AppCompatActivity {
    public ImageView mirrorImage;
    public Bitmap mirrorBitmap;
    public Bitmap source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        mirrorImage = findViewById(R.id.iv_mirror);
        // MAX_SIZE falls back to 1500 when the extra is absent.
        source = ImageSizeUtils.decodeScaled(new File(getIntent().getStringExtra("selectedImagePath")),
                getIntent().getIntExtra("MAX_SIZE", 1500));
        if (source == null) {
            finish();
            return;
        }
        // Starts with side 0, the left half, before any tab callback has fired.
        mirrorBitmap = mirror(source, 0);
        mirrorImage.setImageBitmap(mirrorBitmap);
        ((TabLayout) findViewById(R.id.tl_mirror)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is the side code, so the tab order must stay left, right, top,
                // bottom.
                mirrorBitmap = mirror(source, tab.getPosition());
                mirrorImage.setImageBitmap(mirrorBitmap);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        findViewById(R.id.tv_mirror_save).setOnClickListener(v -> {
            // Hands over the mirror currently shown; nothing is written to a file here.
            AdConfig.sharedBitmap = mirrorBitmap;
            startActivity(new Intent(this, ImageShareActivity.class));
        });
    }

    /** side 0 keeps the left half, 1 the right, 2 the top, 3 the bottom, and reflects it onto the other half. */
    public Bitmap mirror(Bitmap source, int side) {
        // Rounds each size down to even so the two halves match: 1001x751 becomes 1000x750, with
        // halves of 500 and 375, and the last source column and row are dropped.
        int width = source.getWidth() / 2 * 2, height = source.getHeight() / 2 * 2;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Example for 1000x750: side 1 keeps (500,0,1000,750), and side 2 keeps (0,0,1000,375).
        Rect kept = new Rect(side == 1 ? width / 2 : 0, side == 3 ? height / 2 : 0, side == 0 ? width / 2 : width, side == 2 ? height / 2 : height);
        // Same source and destination rectangle, so the kept half is drawn in place, unscaled.
        canvas.drawBitmap(source, kept, kept, null);
        if (side < 2) {
            // Flips around x = width/2, so x maps to width - x; with width 1000, x = 100 lands at
            // 900.
            canvas.scale(-1f, 1f, width / 2f, 0f);
        } else {
            // Flips around y = height/2, so y maps to height - y.
            canvas.scale(1f, -1f, 0f, height / 2f);
        }
        // The same rectangle drawn through the flipped canvas lands on the other half as its
        // reflection.
        canvas.drawBitmap(source, kept, kept, null);
        return result;
    }
}
