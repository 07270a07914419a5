/*
 * Lists saved story drafts in a three-column grid and opens either a stored draft or a fresh
 * template in StoryEditorActivity. Drafts are reread from JSON files on every onStart, so
 * returning from the editor or deleting drafts rebuilds the list from disk. Opening goes through
 * setDraftData, which picks a mode from whether a save path is given, and then through openDraft.
 * A banner ad loads on creation, and one interstitial is kept loaded and shown right after the
 * editor starts; the next one is loaded after the previous one is dismissed or fails to show.
 */
package com.cytanex.storymaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AdError;
import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AnimRes;
import unnamed.AppUtils;
import unnamed.DraftItem;
import unnamed.DraftStoryAdapter;
import unnamed.FullScreenCallback;
import unnamed.IdRes;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.LayoutRes;
import unnamed.LoadAdError;
import unnamed.ScreenUtils;
import unnamed.StringRes;

public class DraftStoryActivity extends AppCompatActivity implements View.OnClickListener {

    public String category, template, savePath;
    /**
     * 0 until setDraftData runs, 1 to open a new template, 2 to reopen a saved draft; openDraft
     * does nothing for 0.
     */
    public int openMode = 0;
    public ImageView backButton;
    public InterstitialAd interstitialAd;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    public RecyclerView draftsList;
    public DraftStoryAdapter draftsAdapter;
    public ArrayList<DraftItem> drafts;
    public RelativeLayout createButton, saveButton;
    public View loadingOverlay;
    public AdView adView;

    /**
     * Called once from onCreate. The listener only calls the default handlers, so load and click
     * events have no extra effect here.
     */
    public void loadBanner() {
        adView = findViewById(IdRes.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }


            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * The guard keeps at most one interstitial held, so a call made while one is loaded does
     * nothing. The load callback stores the ad and installs a content callback that clears the
     * field on show, dismiss or failure; dismiss and failure also start the next load.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(StringRes.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                DraftStoryActivity.this.interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        DraftStoryActivity.this.interstitialAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        DraftStoryActivity.this.interstitialAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference here stops a second show. The next load waits for
                        // onAdDismissedFullScreenContent.
                        DraftStoryActivity.this.interstitialAd = null;
                        AdManager.getInstance().reset();
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows an ad only if a loaded one is held; otherwise the call does nothing and the editor
     * opens without an ad. The shared AdManager is given this activity before the ad is shown.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            AdManager.getInstance().setCurrentActivity(this);
            interstitialAd.show(this);
        }
    }

    public int getLoadingVisibility() {
        return loadingOverlay.getVisibility();
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three buttons and tells them apart by view id. The createButton
        // view clears the adapter's selection, and the saveButton view deletes the selected
        // drafts.
        if (view.getId() == IdRes.createButton)
            clearSelection();
        else if (view.getId() == IdRes.saveButton)
            deleteSelectedDrafts();
        else if (view.getId() == IdRes.draftBackButton)
            onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_draft_story);
        backButton = findViewById(IdRes.draftBackButton);

        backButton.setOnClickListener(this);

        emptyLayout = findViewById(IdRes.emptyLayout);
        progressBar = findViewById(IdRes.progressBar);
        draftsList = findViewById(IdRes.draftsList);
        loadingOverlay = findViewById(IdRes.loadingOverlay);
        createButton = findViewById(IdRes.createButton);
        saveButton = findViewById(IdRes.saveButton);
        createButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        loadInterstitialAd();
        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the list is shown again and the progress bar is hidden, whatever state
        // was left before leaving.
        draftsList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here, rather than in onCreate, means drafts saved or removed while another
        // activity was in front appear as soon as this one is visible again.
        loadDrafts();
    }

    public void setProgressVisible(boolean visible) {
        if (visible)
            findViewById(IdRes.progressLayout).setVisibility(View.VISIBLE);
        else
            findViewById(IdRes.progressLayout).setVisibility(View.GONE);
    }

    /**
     * Requests one runtime permission through Dexter and opens the item only after it is granted.
     * A permanent denial sends the user to the app settings instead. A rationale request shows a
     * dialog that holds Dexter's token.
     */
    public void requestPermissionAndOpen(Activity activity, String permission, String category, String template, String savePath) {
        Dexter.withActivity(activity)
                .withPermission(permission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        setDraftData(category, template, savePath);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            AppUtils.openAppSettings(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        AppUtils.showRationaleDialog(activity, token);
                    }
                }).check();
    }

    public void clearSelection() {
        // Replaces the selection with an empty list and hides the overlay; the drafts themselves
        // are untouched.
        draftsAdapter.setSelectedItems(new ArrayList<DraftItem>());
        setOverlayVisible(false);
    }

    public void deleteSelectedDrafts() {
        // The selection is read before the overlay is hidden. The grid is reloaded after deletion
        // so the removed drafts disappear from it.
        ArrayList<DraftItem> selectedItems = draftsAdapter.getSelectedItems();
        setOverlayVisible(false);
        AppUtils.deleteSelectedDrafts(selectedItems);
        loadDrafts();
    }

    public void setDraftData(String category, String template, String savePath) {
        this.category = category;
        this.template = template;
        // A null save path means a fresh template (mode 1), and any path means a stored draft
        // (mode 2). Example: setDraftData(c, t, null) sets mode 1, and openDraft calls
        // openTemplate. With a path, it stores the path and calls openDraftWithSavePath. On a null
        // path the previous savePath field is kept but goes unused.
        if (savePath == null)
            openMode = 1;
        else {
            this.savePath = savePath;
            openMode = 2;
        }
        openDraft();
    }

    public void openDraft() {
        if (openMode == 1)
            openTemplate(category, template);
        else if (openMode == 2)
            openDraftWithSavePath(category, template, savePath);
    }

    public void openDraftWithSavePath(String category, String template, String savePath) {
        setProgressVisible(true);
        // Categories containing "card" in any letter case, such as "Business Cards", only get a
        // toast and no editor. Otherwise both storage permissions must already be granted; if
        // either is missing, nothing opens and no message appears.
        if (category.toLowerCase().contains("card")) {
            Toast.makeText(this,"Sorry this new update does not support this template we will work to fix the issue soon, Thanks", Toast.LENGTH_SHORT).show();
        } else if (AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE") && AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Intent intent = new Intent(this, StoryEditorActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("template", template);
            intent.putExtra("savePath", savePath);
            intent.putExtra("draft", true);
            startActivity(intent);
            showInterstitialAd();
            overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        }

        // startActivity returns at once, so the progress layout is shown and hidden within the
        // same call.
        setProgressVisible(false);
    }

    public void openTemplate(String category, String template) {
        setProgressVisible(true);
        Intent intent = new Intent(this, StoryEditorActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("template", template);
        intent.putExtra("draft", false);
        startActivity(intent);
        showInterstitialAd();
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        setProgressVisible(false);
    }

    public final void loadDrafts() {
        drafts = new ArrayList<>();
        // The folder sits inside the app's external files directory, so the full path ends with
        // "/Android/data/<package>/drafts/Json/" beneath that directory.
        String storagePath = getExternalFilesDir(null).getPath();
        String packageName = getPackageName();

        File draftJsonsFolder = new File(storagePath + "/Android/data/"+packageName+"/drafts/Json/");

        // The empty state is shown first and hidden only when the folder exists and holds at least
        // one entry. It stays hidden even if every file then fails to read.
        emptyLayout.setVisibility(View.VISIBLE);
        if (draftJsonsFolder.exists()) {
            File absoluteFolder = draftJsonsFolder.getAbsoluteFile();
            if (absoluteFolder.list().length > 0) {

                emptyLayout.setVisibility(View.GONE);
                // File.list gives no fixed order, so the grid follows whatever order the file
                // system returns. Each entry is parsed with Gson into a DraftItem; an IOException
                // skips that one file, and the rest still load.
                for (String jsonPath : absoluteFolder.list()) {
                    try {
                        FileInputStream fis = new FileInputStream(new File(draftJsonsFolder, jsonPath));

                        DraftItem draft = new Gson().fromJson(AppUtils.readStream(fis), DraftItem.class);
                        drafts.add(draft);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // A new adapter and layout manager are installed on each call, which drops any selection
        // the old adapter held.
        draftsAdapter = new DraftStoryAdapter(this, drafts, ScreenUtils.getScreenWidth(this));
        draftsList.setLayoutManager(new GridLayoutManager(this, 3));
        draftsList.setAdapter(draftsAdapter);
    }

    public void setOverlayVisible(boolean visible) {
        if (visible)
            loadingOverlay.setVisibility(View.VISIBLE);
        else
            loadingOverlay.setVisibility(View.GONE);
    }
}
