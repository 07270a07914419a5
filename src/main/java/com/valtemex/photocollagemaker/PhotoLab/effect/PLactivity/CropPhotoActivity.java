package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.CropFragment;

/**
 * Crops the photo given as the "cropUri" extra (a Uri string) in CropFragment and returns the
 * saved crop as the Parcelable extra "croppedUri"; no setData, so the caller's 103 branch reads it.
 */
public class CropPhotoActivity extends AppCompatActivity {
    // Read by CropFragment when it first loads.
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = Uri.parse(getIntent().getStringExtra("cropUri"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, CropFragment.newInstance()).commit();
        }
    }

    public void finishCrop(Uri uri) {
        setResult(RESULT_OK, new Intent().putExtra("croppedUri", uri));
        finish();
    }

    public void cancelCrop() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
