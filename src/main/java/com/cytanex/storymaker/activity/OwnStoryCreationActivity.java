/*
 * Shows the image files saved under the Pictures folder named by R.string.LocalDirectory as a
 * three-column grid, and lets the user clear the adapter's selection or delete the selected files.
 * onCreate builds two paths from that name, one with spaces removed and one as written, and when
 * both storage permissions are held moves files from the first folder into the second before
 * listing. loadStories rebuilds the path list and a new StoryGridAdapter on each call: on create,
 * on every resume and after a delete.
 */
package com.cytanex.storymaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AppUtils;
import unnamed.R;
import unnamed.StoryGridAdapter;

public class OwnStoryCreationActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout deleteSelectedButton;
    public RelativeLayout clearAllButton;
    public AdView bannerAdView;
    /**
     * Pictures path plus the folder name with its spaces removed; only moveDraftsToSaved reads it.
     */
    public String draftDir;
    /**
     * Pictures path plus the folder name as written; all listing and moving in this class targets
     * it.
     */
    public String savedStoryDir;
    public ImageView backButton;
    public StoryGridAdapter storyAdapter;
    public ArrayList<String> storyPaths;
    public LinearLayout emptyStateLayout;
    public RecyclerView storyRecyclerView;
    public View emptyView;

    @Override
    public void onBackPressed() {
        // RESULT_OK reaches only a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_clear_button) {
            clearSelection();
        } else if (view.getId() == R.id.rl_delete_button) {
            deleteSelectedStories();
        } else if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_own_story_creation);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        emptyStateLayout = findViewById(R.id.ll_normal_story);
        storyRecyclerView = findViewById(R.id.rv_video_template);
        emptyView = findViewById(R.id.tv_no_design_found);
        clearAllButton = findViewById(R.id.rl_clear_button);
        deleteSelectedButton = findViewById(R.id.rl_delete_button);
        clearAllButton.setOnClickListener(this);
        deleteSelectedButton.setOnClickListener(this);
        // Example: with a name of "My Stories", draftDir ends in "/MyStories" and savedStoryDir in
        // "/My Stories"; with "Stories" both paths are equal.
        StringBuilder draftPathBuilder = new StringBuilder();
        draftPathBuilder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        draftPathBuilder.append("/");
        draftPathBuilder.append(getString(R.string.LocalDirectory).replace(" ", ""));
        draftDir = draftPathBuilder.toString();
        StringBuilder savedPathBuilder = new StringBuilder();
        savedPathBuilder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        savedPathBuilder.append("/");
        savedPathBuilder.append(getString(R.string.LocalDirectory));
        savedStoryDir = savedPathBuilder.toString();
        loadBannerAd();
        // Without both permissions nothing is moved here, though onResume still calls loadStories.
        if (AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE") && AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            moveDraftsToSaved();
            loadStories();
        }
    }

    @Override
    public void onResume() {
        // The listing runs before super.onResume; since onResume follows onCreate, the first
        // opening with permissions lists the folder twice.
        loadStories();
        super.onResume();
    }

    public void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void loadBannerAd() {
        this.bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAdView.loadAd(adRequest);
        this.bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public int getEmptyViewVisibility() {
        return emptyView.getVisibility();
    }

    // Moves the files of the folder named without spaces into the story folder, then removes it
    // once empty, so a file that could not move stays. A name without spaces names the story
    // folder itself: nothing to move, and nothing to delete.
    public final void moveDraftsToSaved() {
        File draftsDir = new File(draftDir);
        if (draftsDir.exists() && !draftDir.equals(savedStoryDir)) {
            // Creates the target folder before the renames, which fail if it is missing.
            new File(savedStoryDir).mkdirs();
            File[] draftFiles = draftsDir.listFiles();
            if (draftFiles != null) {
                for (File draftFile : draftFiles) {
                    String name = draftFile.getName();
                    new File(draftDir + "/" + name).renameTo(new File(savedStoryDir + "/" + name));
                }
            }
            draftsDir.delete();
        }
    }

    public void clearSelection() {
        // Hands the adapter a fresh empty list and hides the empty view.
        storyAdapter.setSelectedPaths(new ArrayList<>());
        setEmptyViewVisible(false);
    }

    public void deleteSelectedStories() {
        ArrayList<String> selectedPaths = storyAdapter.getSelectedPaths();
        // The empty view is hidden before deleting; the reload at the end sets emptyStateLayout,
        // not this view.
        setEmptyViewVisible(false);
        for (String path : selectedPaths) {
            File file = new File(path);
            if (file.delete()) {
                // Only files that were actually removed are announced to the media scanner, so
                // gallery apps can drop them.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        loadStories();
    }

    /**
     * Creates the folder if missing, then lists it; a null from listFiles is treated like an empty
     * folder, so emptyStateLayout stays visible. Every entry is added without a filter, in the
     * order listFiles gives, and the adapter and a three-column GridLayoutManager are replaced on
     * each call.
     */
    public final void loadStories() {
        File saveDir = new File(this.savedStoryDir);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        File[] files = saveDir.listFiles();
        storyPaths = new ArrayList<>();
        emptyStateLayout.setVisibility(View.VISIBLE);
        if (files != null && files.length > 0) {
            emptyStateLayout.setVisibility(View.GONE);
            for (File file : files) {
                storyPaths.add(savedStoryDir + "/" + file.getName());
            }
        }
        storyAdapter = new StoryGridAdapter(this, storyPaths, Glide.with(this));
        storyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        storyRecyclerView.setAdapter(storyAdapter);
    }
}
