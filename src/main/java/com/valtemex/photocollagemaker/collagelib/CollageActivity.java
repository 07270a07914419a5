package com.valtemex.photocollagemaker.collagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.ImageSizeUtils;
import unnamed.ScreenUtils;

/**
 * Collage of the photos it is handed ("selected_image_paths", or the one "selected_image_path"),
 * laid out in an even grid. Save hands the collage to the share screen.
 */
public class CollageActivity extends AppCompatActivity {
    public ImageView collageImage;
    public Bitmap collageBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageImage = findViewById(R.id.iv_collage);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("selected_image_paths");
        if (paths == null) {
            paths = new ArrayList<>();
            paths.add(getIntent().getStringExtra("selected_image_path"));
        }
        collageBitmap = buildCollage(paths, ScreenUtils.getMaxSize(this, 1, 1500f));
        collageImage.setImageBitmap(collageBitmap);
        findViewById(R.id.tv_collage_save).setOnClickListener(v -> {
            AdConfig.sharedBitmap = collageBitmap;
            startActivity(new Intent(this, ImageShareActivity.class));
        });
    }

    /** A square of side size, cut into columns x rows cells, each photo centre-cropped into one. */
    public Bitmap buildCollage(ArrayList<String> paths, int size) {
        int columns = (int) Math.ceil(Math.sqrt(paths.size()));
        int rows = (int) Math.ceil(paths.size() / (double) columns);
        int cellWidth = size / columns, cellHeight = size / rows;
        Bitmap collage = Bitmap.createBitmap(cellWidth * columns, cellHeight * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < paths.size(); i++) {
            Bitmap photo = paths.get(i) == null ? null : ImageSizeUtils.decodeScaled(new File(paths.get(i)), Math.max(cellWidth, cellHeight) * 2);
            if (photo == null) {
                continue;
            }
            float scale = Math.max((float) cellWidth / photo.getWidth(), (float) cellHeight / photo.getHeight());
            int cropWidth = (int) (cellWidth / scale), cropHeight = (int) (cellHeight / scale);
            int left = (photo.getWidth() - cropWidth) / 2, top = (photo.getHeight() - cropHeight) / 2;
            int x = (i % columns) * cellWidth, y = (i / columns) * cellHeight;
            canvas.drawBitmap(photo, new Rect(left, top, left + cropWidth, top + cropHeight),
                    new Rect(x, y, x + cellWidth, y + cellHeight), null);
        }
        return collage;
    }
}
