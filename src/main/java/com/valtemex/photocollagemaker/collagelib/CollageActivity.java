package com.valtemex.photocollagemaker.collagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.ImageSizeUtils;

/**
 * Collage of the photos it is handed ("selected_image_paths", or the one "selected_image_path"):
 * several photos fill the cells of a grid chosen by the layout icons; one photo (single editor)
 * or "scrapbook" lies on a background chosen by the background icons, scrapbook photos placed
 * freely. Every photo moves, zooms and turns under the fingers. Save hands the collage to the
 * share screen.
 */
public class CollageActivity extends AppCompatActivity implements CollageIconAdapter.OnIconSelectedListener {
    /** Icon i lays the photos out in i + 1 columns. */
    public static final int[] LAYOUT_ICONS = {R.drawable.collage_grid_1, R.drawable.collage_grid_2, R.drawable.collage_grid_3};
    public static final int[] BACKGROUNDS = {R.drawable.pl_bg_1, R.drawable.pl_bg_2, R.drawable.pl_bg_3, R.drawable.pl_bg_4,
            R.drawable.pl_bg_5, R.drawable.pl_bg_6};

    public FrameLayout collageArea;
    public ArrayList<Bitmap> photos = new ArrayList<>();
    public boolean scrapbook, backgrounds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageArea = findViewById(R.id.fl_collage);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("selected_image_paths");
        if (paths == null) {
            paths = new ArrayList<>();
            paths.add(getIntent().getStringExtra("selected_image_path"));
        }
        int photoSize = getResources().getDisplayMetrics().widthPixels;
        for (String path : paths) {
            Bitmap photo = path == null ? null : ImageSizeUtils.decodeScaled(new File(path), photoSize);
            if (photo != null) {
                photos.add(photo);
            }
        }
        scrapbook = getIntent().getBooleanExtra("scrapbook", false);
        backgrounds = scrapbook || photos.size() == 1;
        int columns = (int) Math.ceil(Math.sqrt(photos.size()));
        // centerCrop makes the adapter hand over the background's drawable; otherwise the icon's position.
        CollageIconAdapter iconAdapter = new CollageIconAdapter(backgrounds ? BACKGROUNDS : LAYOUT_ICONS, this,
                Color.TRANSPARENT, getResources().getColor(R.color.premium_3), backgrounds, true);
        iconAdapter.selectedPosition = backgrounds ? RecyclerView.NO_POSITION : columns - 1;
        RecyclerView iconList = findViewById(R.id.rv_collage_icons);
        iconList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        iconList.setAdapter(iconAdapter);
        if (scrapbook) {
            for (int i = 0; i < photos.size(); i++) {
                ImageView photoView = photoView(photos.get(i));
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Staggered, so every photo shows a corner to pick it up by.
                photoView.setTranslationX(i * photoSize / 16f);
                photoView.setTranslationY(i * photoSize / 16f);
                collageArea.addView(photoView, photoSize / 2, photoSize / 2);
            }
        } else {
            setGrid(columns);
        }
        findViewById(R.id.tv_collage_save).setOnClickListener(v -> {
            Bitmap collage = Bitmap.createBitmap(collageArea.getWidth(), collageArea.getHeight(), Bitmap.Config.ARGB_8888);
            collageArea.draw(new Canvas(collage));
            AdConfig.sharedBitmap = collage;
            startActivity(new Intent(this, ImageShareActivity.class));
        });
    }

    @Override
    public void onIconSelected(int value) {
        if (backgrounds) {
            collageArea.setBackgroundResource(value);
        } else {
            setGrid(value + 1);
        }
    }

    /** Rows of columns cells, each photo centre-cropped into its own cell, which clips it. */
    public void setGrid(int columns) {
        collageArea.removeAllViews();
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < photos.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(this);
                // A short last row keeps the width of the cells above it.
                row.setWeightSum(columns);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            FrameLayout cell = new FrameLayout(this);
            cell.setPadding(2, 2, 2, 2);
            cell.addView(photoView(photos.get(i)));
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        collageArea.addView(grid);
    }

    public ImageView photoView(Bitmap photo) {
        ImageView photoView = new ImageView(this);
        photoView.setImageBitmap(photo);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setOnTouchListener(new PhotoTouchListener(photoView));
        return photoView;
    }

    /**
     * One finger drags the photo, two zoom and turn it. Events are taken in the parent's frame, so
     * the photo's own move, zoom and turn do not feed back into them.
     */
    public static class PhotoTouchListener implements View.OnTouchListener, RotationGestureDetector.OnRotateListener {
        public View view;
        public float lastX, lastY, startRotation;
        public ScaleGestureDetector scaleDetector;
        public RotationGestureDetector rotationDetector = new RotationGestureDetector(this);

        public PhotoTouchListener(View view) {
            this.view = view;
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                    view.setScaleY(view.getScaleX());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            MotionEvent parentEvent = MotionEvent.obtain(event);
            parentEvent.transform(v.getMatrix());
            scaleDetector.onTouchEvent(parentEvent);
            rotationDetector.onTouchEvent(parentEvent);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.bringToFront();
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                startRotation = v.getRotation();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                v.setTranslationX(v.getTranslationX() + parentEvent.getX() - lastX);
                v.setTranslationY(v.getTranslationY() + parentEvent.getY() - lastY);
            }
            lastX = parentEvent.getX();
            lastY = parentEvent.getY();
            parentEvent.recycle();
            return true;
        }

        @Override
        public void onRotate(RotationGestureDetector detector) {
            // The detector reports the start direction minus the current one.
            view.setRotation(startRotation - detector.getAngle());
        }
    }
}
