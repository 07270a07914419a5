package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoFrame.PFUtils.PF_PaletteBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConstants;

/**
 * Puts the photo given as "imageUri" (movable and zoomable) inside the frame picked in the frame
 * list, on the background colour picked on the palette bar; save writes the
 * framed photo to AppConstants.folderPath and opens PF_ActivityPreviewImage.
 */
public class PF_ActivityCreatePhoto extends AppCompatActivity {
    public Uri imageUri;
    public RelativeLayout frameLayout;
    public ImageView photoImage, frameImage, backButton;
    public TextView saveButton;
    public PF_PaletteBar paletteBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_create_photo);
        frameLayout = findViewById(R.id.rl_frame);
        photoImage = findViewById(R.id.iv_photo);
        frameImage = findViewById(R.id.iv_frame);
        backButton = findViewById(R.id.ivback);
        saveButton = findViewById(R.id.tvsave);
        paletteBar = findViewById(R.id.pf_palette);

        imageUri = getIntent().getParcelableExtra("imageUri");
        Glide.with(this).load(imageUri).into(photoImage);
        Glide.with(this).load(AppConstants.frameImage).into(frameImage);

        // The colour picked on the bar fills the frame's background around the photo.
        paletteBar.setListener(new PF_PaletteBar.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                frameLayout.setBackgroundColor(color);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
    }

    /** Draws the photo with its frame as laid out on screen and writes it as a JPEG. */
    public void savePhoto() {
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        File folder = new File(AppConstants.folderPath);
        folder.mkdirs();
        File file = new File(folder, "Frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        AppConstants.sampleImage = bitmap;
        AppConstants.savedImagePath = file.getPath();
        startActivity(new Intent(this, PF_ActivityPreviewImage.class));
    }
}
