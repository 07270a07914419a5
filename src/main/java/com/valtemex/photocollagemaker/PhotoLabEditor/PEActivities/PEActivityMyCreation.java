/*
 * Shows the images in the app's save folder as a two-column grid of 256x256 thumbnails, with a
 * count and a button that deletes every file there. onCreate binds the views and listeners and
 * sets the grid layout. onResume then rebuilds the list through loadCreations before updating the
 * count, so returning to the screen picks up added or removed files. The creations list is shared
 * by the adapter and the delete dialog, which clears it, empties the folder and refreshes the
 * adapter and count.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.MyCreationAdapter;
import unnamed.AppConstants2;
import unnamed.CreationItem;

public class PEActivityMyCreation extends AppCompatActivity {
    public Context context;
    /**
     * Result of the last folder listing; null when the path is missing or can't be listed.
     */
    public File[] listedFiles;
    /**
     * Backing list given to the adapter; the delete dialog clears this same list, so
     * notifyDataSetChanged shows the grid as empty.
     */
    public ArrayList<CreationItem> creations = new ArrayList<>();
    public String folderPath = "";
    /**
     * Per-scan buffer, emptied at each load and then copied into creations.
     */
    public ArrayList<CreationItem> scannedItems = new ArrayList<>();
    public ArrayList<File> fileList = new ArrayList<>();
    public ImageView backButton;
    public MyCreationAdapter adapter;
    public ImageView deleteAllButton;
    public RecyclerView photosRecycler;
    public RelativeLayout emptyLayout;
    public TextView countText;

    /**
     * Rescans the folder from scratch; both lists are cleared first so repeated onResume calls
     * don't duplicate entries.
     */
    public void loadCreations() {
        folderPath = AppConstants2.saveFolderPath;
        scannedItems.clear();
        creations.clear();
        listedFiles = new File(folderPath).listFiles();
        if (listedFiles != null) {
            for (int i = 0; i < listedFiles.length; i++) {
                String name = listedFiles[i].getName();
                String path = listedFiles[i].getPath();
                // Decodes the full image, then scales and centre-crops it to the grid cell size,
                // e.g. a 1080x1920 photo becomes a 256x256 crop.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 256, 256);
                this.scannedItems.add(new CreationItem(name, path, thumbnail));
            }
            this.creations.addAll(this.scannedItems);
            if (creations.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                photosRecycler.setVisibility(View.VISIBLE);
                // A new adapter is built on each non-empty load, replacing the previous one.
                adapter = new MyCreationAdapter(creations, context);
                photosRecycler.setAdapter(adapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                photosRecycler.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            photosRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pe_activity_my_creation);
        context = this;
        backButton = findViewById(R.id.iv_backtohome);
        photosRecycler = findViewById(R.id.rv_myphotos);
        emptyLayout = findViewById(R.id.rl_empty_list);
        deleteAllButton = findViewById(R.id.iv_deleteall);
        countText = findViewById(R.id.tv_countpic);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The confirmation is only offered when something is listed.
                if (creations.size() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.create();
                    builder.setMessage("Are you sure to delete all images?").setCancelable(false).setTitle("Delete ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The in-memory list is cleared first, so the grid and count read zero
                            // as soon as the user confirms.
                            creations.clear();
                            emptyLayout.setVisibility(View.VISIBLE);
                            photosRecycler.setVisibility(View.GONE);
                            File file = new File(AppConstants2.saveFolderPath);
                            String[] list = file.list();
                            // Removes each entry of the save folder by name; the folder itself is
                            // kept.
                            for (int index = 0; index < list.length; index++) {
                                new File(file, list[index]).delete();
                            }
                            countText.setText(String.valueOf(creations.size()));
                            adapter.notifyDataSetChanged();
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });
        // The layout manager is set once here; loadCreations only swaps the adapter.
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 2));

    }

    @Override
    public void onResume() {
        // Reloads each time the screen becomes visible, and the count is read from creations after
        // that reload.
        loadCreations();
        countText.setText(String.valueOf(creations.size()));
        super.onResume();
    }

}
