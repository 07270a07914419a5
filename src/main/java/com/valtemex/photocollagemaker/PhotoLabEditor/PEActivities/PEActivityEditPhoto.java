/*
 * The photo being edited lives in the static PhotoEditorData.editBitmap and is shown in
 * photoImage. Each tool button opens a fragment over fl_editor_container with the current bitmap
 * and this activity as its callback. When a tool reports back through one of the three listener
 * methods, setPhoto replaces both the static bitmap and the shown image, so the next tool and save
 * start from the latest edit. Save passes that bitmap to the share screen through
 * AdConfig.sharedBitmap.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evbenex.brightness.BrightnessFragment;
import com.evbenex.rotate.RotateFragment;
import com.evbenex.saturation.SaturationFragment;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdConfig;
import unnamed.AppConstants2;
import unnamed.OnRotateListener;
import unnamed.OnSaturationListener;
import unnamed.PhotoEditorData;
import unnamed.ResultCallback;

/**
 * Edits PhotoEditorData.editBitmap with the brightness, rotate and saturation tools; save writes it
 * to AppConstants2.saveFolderPath and opens the share screen.
 */
public class PEActivityEditPhoto extends AppCompatActivity implements ResultCallback, OnRotateListener, OnSaturationListener {
    public ImageView photoImage, backButton;
    public TextView saveButton, brightnessButton, rotateButton, saturationButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_edit_photo);
        photoImage = findViewById(R.id.iv_edit_photo);
        backButton = findViewById(R.id.iv_backtohome);
        saveButton = findViewById(R.id.tv_save);
        brightnessButton = findViewById(R.id.tv_brightness);
        rotateButton = findViewById(R.id.tv_rotate);
        saturationButton = findViewById(R.id.tv_saturation);
        // The home screen sets this field before starting this activity.
        photoImage.setImageBitmap(PhotoEditorData.editBitmap);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key, so an open tool on the back stack is closed
                // before the activity.
                onBackPressed();
            }
        });
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tool gets the bitmap as it is at click time; later results come back through
                // the callback.
                showTool(BrightnessFragment.newInstance(PhotoEditorData.editBitmap, PEActivityEditPhoto.this));
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTool(RotateFragment.newInstance(PhotoEditorData.editBitmap, PEActivityEditPhoto.this));
            }
        });
        saturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTool(SaturationFragment.newInstance(PhotoEditorData.editBitmap, PEActivityEditPhoto.this));
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
    }

    /** On the back stack, so the tool's own onBackPressed (OK or cancel) closes it. */
    public void showTool(Fragment fragment) {
        // add, not replace, so the tool is drawn over the photo while it stays in place.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_editor_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // All three tool callbacks go through setPhoto, so the shared field and the screen never
        // disagree.
        setPhoto(bitmap);
    }

    @Override
    public void onRotationApplied(Bitmap bitmap) {
        setPhoto(bitmap);
    }

    @Override
    public void onSaturationApplied(Bitmap bitmap) {
        setPhoto(bitmap);
    }

    public void setPhoto(Bitmap bitmap) {
        // Updated first so the next tool opened and savePhoto both read the new bitmap.
        PhotoEditorData.editBitmap = bitmap;
        photoImage.setImageBitmap(bitmap);
    }

    public void savePhoto() {
        File folder = new File(AppConstants2.saveFolderPath);
        // The result of mkdirs is ignored; if the folder cannot be made, the stream below throws
        // FileNotFoundException, an IOException, and the toast shows.
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100, and JPEG keeps no alpha channel.
            PhotoEditorData.editBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The intent carries no file path; the share screen gets the bitmap only through this
        // static field.
        AdConfig.sharedBitmap = PhotoEditorData.editBitmap;
        startActivity(new Intent(this, ImageShareActivity.class));
    }
}
