/*
 * Shows the images in a Pictures subfolder as a three-column grid, newest first, and opens a
 * tapped image in a viewer once an ad callback completes. loadPhotoFiles builds a fresh list on
 * each call. onCreate, onResume and onActivityResult each reload it, then setupAdapter or
 * refreshList hands it to the adapter. updateEmptyState then switches between the grid and the
 * empty-state view. photoFiles is shared state, and onCreate must fill it before onResume compares
 * against it.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AdManager;
import unnamed.AppConstants3;
import unnamed.BaseAdActivity;
import unnamed.CrashHandler;
import unnamed.OnPhotoClickListener;
import unnamed.PhotoAdapter;

public class MyCreatePhotosActivity extends BaseAdActivity {
    public PhotoAdapter       adapter     = null;
    public ArrayList<File>    photoFiles;
    public RecyclerView recyclerView;

    public ArrayList<File> loadPhotoFiles() {
        // The folder the share screen saves into.
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + AppConstants3.folderName;
        ArrayList<File> list = new ArrayList<>();
        File file = new File(folderPath);
        File[] listFiles = file.listFiles();
        // listFiles returns null when the folder does not exist or is not a directory, so the list
        // stays empty and the empty-state view is shown.
        if (listFiles != null) {
            for (File file2 : listFiles) {
                list.add(file2);
            }
        }
        // Newest first
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File file, File file2) {
                // The later file's time minus the earlier one's puts larger timestamps first: with
                // file at 100 and file2 at 200 the difference is 100, giving 1, so file sorts
                // after file2.
                long lastModified = file2.lastModified() - file.lastModified();
                // Mapping the long difference to its sign avoids the overflow that casting it
                // straight to int could cause.
                return lastModified > 0 ? 1 : lastModified == 0 ? 0 : -1;
            }
        });
        // Asks the media scanner to scan the folder's URI on every reload, not only when files
        // change.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return list;
    }

    public final void updateEmptyState() {
        if (this.photoFiles.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.relDataNotFound).setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        findViewById(R.id.relDataNotFound).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when opening the viewer.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.photoFiles = loadPhotoFiles();
            setupAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pl_activity_my_photos);
        // Replaces the process-wide default handler each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        loadBannerAd((RelativeLayout) findViewById(R.id.adView));
        // Hidden at first; updateEmptyState in setupAdapter decides the final visibility.
        findViewById(R.id.relDataNotFound).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreatePhotosActivity.this.onBackPressed();
            }
        });
        this.recyclerView = findViewById(R.id.recyclerMyPhotos);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.photoFiles = loadPhotoFiles();
        setupAdapter();
    }

    @Override
    public void onResume() {
        ArrayList<File> files = loadPhotoFiles();
        // Only the counts are compared, so if files change but the count stays the same, the old
        // list stays shown.
        if (this.photoFiles.size() != files.size()) {
            this.photoFiles = files;
            refreshList();
        }
        super.onResume();
    }

    public final void refreshList() {
        // Reuses the existing adapter, so setupAdapter must have run first.
        this.adapter.files = this.photoFiles;
        this.adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    public final void setupAdapter() {
        this.adapter = new PhotoAdapter(this, this.photoFiles, new OnPhotoClickListener() {
            @Override
            public void onPhotoClick(final String path) {
                // The viewer opens only from the ad callback's onComplete, not directly on tap.
                AdManager.showAd(MyCreatePhotosActivity.this, AdManager.Placement.ATTR_ON_PHOTO_SCREEN, new AdManager.Callback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(MyCreatePhotosActivity.this, CreatePhotoViewActivity.class);
                        intent.putExtra("uriImage", path);
                        // Request code 1 pairs with onActivityResult, which rebuilds the list and
                        // adapter when the result is RESULT_OK.
                        MyCreatePhotosActivity.this.startActivityForResult(intent, 1);
                        MyCreatePhotosActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                });
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        updateEmptyState();
    }
}
