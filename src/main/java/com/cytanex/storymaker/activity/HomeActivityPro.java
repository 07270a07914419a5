/*
 * Runs the app's home screen: a vertical list of template categories, a side drawer whose entries
 * open other screens or store pages, and banner and interstitial ads. The ads load only when
 * AdConfig.isPremium is false once onCreate has read the launch extra. At most one interstitial is
 * held in interstitialAd; it is cleared when shown or when showing fails, and reloaded after
 * dismissal or failure. Story launches pass through prepareStory, which stores the request in the
 * pending fields and hands it to launchPendingStory, which picks the new-story or draft path and
 * shows a loading view that onResume hides again.
 */
package com.cytanex.storymaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.AdError;
import unnamed.AdEventListener;
import unnamed.AdConfig;
import unnamed.AdRequest;
import unnamed.AppInitializer;
import unnamed.AppUtils;
import unnamed.CacheHelper;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.FullScreenCallback;
import unnamed.LoadAdError;
import unnamed.LoadingDialog;
import unnamed.R;
import unnamed.CategoryAdapter;
import unnamed.TemplateCatalog;

public class HomeActivityPro extends AppCompatActivity implements View.OnClickListener {
    /**
     * Non-null only between a successful load and the moment the ad shows or fails to show;
     * loadInterstitialAd skips its request while an ad is held, and showInterstitialAd does
     * nothing without one.
     */
    public InterstitialAd interstitialAd;
    public DrawerLayout drawerLayout;
    public ImageView exitButton;
    public LinearLayout closeMenuLayout;
    public AppCompatActivity activity;
    public CacheHelper cacheHelper;

    public CategoryAdapter categoryAdapter;
    public FragmentManager fragmentManager;
    public LinearLayout myStoriesLayout;
    public LinearLayout draftsLayout;
    public ImageView menuButton;
    public AdView bannerAdView;
    public LinearLayout rateAppLayout;
    public LinearLayout moreAppsLayout;
    public LinearLayout privacyPolicyLayout;
    public boolean isPaused;
    /**
     * Filled in setupTemplateList and passed to CategoryAdapter as the list it displays.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();

    public RecyclerView categoryList;
    /**
     * pendingCategory, pendingTemplate and pendingSavePath are written by prepareStory and read by
     * launchPendingStory.
     */
    public String pendingCategory;
    public String pendingTemplate;
    /**
     * Written only for drafts, so after a new-story request it still holds any earlier draft path,
     * which launchPendingStory ignores because the type is then 1.
     */
    public String pendingSavePath;
    /**
     * Flips between 0 and 1 on each launchStoryEditor call: 0 becomes 1, then 1 resets to 0, so
     * three launches leave it at 1, 0, 1.
     */
    public int editorLaunchCount = 0;

    /**
     * 0 means no request yet, 1 a new story and 2 a draft; launchPendingStory does nothing for 0.
     */
    public int pendingStoryType = 0;

    /**
     * Requests a banner for the R.id.adView view; the listener overrides only call the base
     * behavior, and onCreate calls this only for non-premium users.
     */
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

    /**
     * Starts an asynchronous load with the unit id from resources and returns at once; the
     * callback later stores the ad and attaches the full-screen callback that clears and reloads
     * it.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
            this,
                getResources().getString(R.string.interstitial_ad_unit_id),
            adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitialAd = null;
                }
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal starts the next load, so a later navigation can show a
                            // fresh ad once it arrives.
                            interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // After a failed show the ad is dropped and a replacement is requested
                            // right away.
                            interstitialAd = null;
                            LoadingDialog.getInstance().dismiss();
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Dropping the reference on show means a second showInterstitialAd
                            // before dismissal finds null and does nothing; the reload waits for
                            // onAdDismissedFullScreenContent.
                            interstitialAd = null;
                            LoadingDialog.getInstance().dismiss();
                        }
                    });
                }
            });
    }

    /**
     * Does nothing when no ad is loaded. The overlay goes up before the ad and is taken down by
     * onAdShowedFullScreenContent, or by onAdFailedToShowFullScreenContent when the ad cannot show.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            LoadingDialog.getInstance().show(this);
            interstitialAd.show(this);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    public void setLoadingVisible(boolean visible) {
        int visibility;
        View loadingView = findViewById(R.id.loading_view);
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        loadingView.setVisibility(visibility);
    }

    /**
     * Back always finishes the activity, even while the drawer is open.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Drawer and in-app screen entries are handled in the first branches; the store, policy and
     * exit entries build an intent that the shared startActivity at the end launches, and branches
     * that start or finish on their own return first.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId() == R.id.iv_menu) {
            this.drawerLayout.openDrawer(GravityCompat.START);
        } else if (view.getId() == R.id.ll_close_menu) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (view.getId() == R.id.ll_my_stories) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            intent = new Intent(this, OwnStoryCreationActivity.class);
            startActivity(intent);
            // No premium check is needed: when onCreate saw AdConfig.isPremium set, no
            // interstitial was loaded, so this call does nothing.
            showInterstitialAd();
        } else if (view.getId() == R.id.ll_drafts) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            intent = new Intent(this, DraftStoryActivity.class);
            startActivity(intent);
            showInterstitialAd();
        } else {
            if (view.getId() == R.id.ll_more_apps) {
                intent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/developer?id=" +
                                getResources().getString(R.string.growth_play_store_developer_name))
                );
            } else if (view.getId() == R.id.ll_rate_app) {
                // Tries the store app's market: URI first; if no app handles it,
                // ActivityNotFoundException leads to the web page URI, which the shared
                // startActivity below opens.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                    return;
                } catch (ActivityNotFoundException e) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                }
            } else if (view.getId() == R.id.ll_privacy_policy) {
                intent = new Intent(this, PolicyStoryMakerActivity.class);
            } else if (view.getId() == R.id.iv_exit) {
                // Returns so the shared startActivity is not reached without an intent.
                finish();
                return;
            } else {
                return;
            }
            startActivity(intent);
        }
    }

    /**
     * The premium flag is settled before the ad loads because both loads depend on it; the views
     * and listeners are bound next, and setupTemplateList runs last because it needs categoryList.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // The extra overrides the shared flag only when it is present. Otherwise the value already
        // in AdConfig.isPremium stands.
        if (getIntent().hasExtra("isSubscribe")) {
            AdConfig.isPremium = getIntent().getBooleanExtra("isSubscribe", false);
        }
        if (!AdConfig.isPremium) {
            loadInterstitialAd();
            loadBannerAd();
        }
        isPaused = false;
        activity = this;
        cacheHelper = new CacheHelper(getApplicationContext());
        fragmentManager = getSupportFragmentManager();
        AppInitializer.init(this);
        closeMenuLayout = findViewById(R.id.ll_close_menu);
        exitButton = findViewById(R.id.iv_exit);
        myStoriesLayout = findViewById(R.id.ll_my_stories);
        draftsLayout = findViewById(R.id.ll_drafts);
        rateAppLayout = findViewById(R.id.ll_rate_app);
        moreAppsLayout = findViewById(R.id.ll_more_apps);
        privacyPolicyLayout = findViewById(R.id.ll_privacy_policy);
        menuButton = findViewById(R.id.iv_menu);
        drawerLayout = findViewById(R.id.dl_nav);
        myStoriesLayout.setOnClickListener(this);
        draftsLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        closeMenuLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        this.categoryList = findViewById(R.id.rv_categories);
        setupTemplateList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPaused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading view that a launch method showed before starting the editor, so
        // returning to this screen clears it.
        setLoadingVisible(false);
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isPaused = true;
    }

    /**
     * A null savePath starts a new story (type 1), anything else a draft (type 2). Example:
     * prepareStory("Travel", "t3", null) ends in launchStoryEditor("Travel", "t3"), while a path
     * such as "/x/y.png" ends in launchDraftEditor with that path.
     */
    public void prepareStory(String category, String template, String savePath) {
        this.pendingCategory = category;
        this.pendingTemplate = template;
        if (savePath == null) {
            this.pendingStoryType = 1;
        } else {
            this.pendingSavePath = savePath;
            this.pendingStoryType = 2;
        }
        launchPendingStory();
    }

    public void launchPendingStory() {
        if (this.pendingStoryType == 1) {
            launchStoryEditor(this.pendingCategory, this.pendingTemplate);
        } else if (this.pendingStoryType == 2) {
            launchDraftEditor(this.pendingCategory, this.pendingTemplate, this.pendingSavePath);
        }
    }

    /**
     * If the category contains "card" (any case), only a toast appears. If either storage
     * permission is missing, nothing happens. Only a launch shows the loading view, which stays
     * until the next onResume.
     */
    public void launchDraftEditor(String category, String template, String savePath) {
        // The match is a substring test on the lower-cased name, so "Greeting Cards" and "CARD"
        // both take the toast branch.
        if (category.toLowerCase().contains("card")) {
            Toast.makeText(
                    this.activity,
                    "Sorry this new update does not support this template we will work to fix the issue soon, Thanks",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE") && AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            setLoadingVisible(true);
            Intent intent = new Intent(this, StoryEditorActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("template", template);
            intent.putExtra("savePath", savePath);
            // Compared with launchStoryEditor, this intent also carries savePath and sets draft to
            // true.
            intent.putExtra("draft", true);
            startActivity(intent);
            showInterstitialAd();
            this.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
        }
    }

    /**
     * Unlike the draft path, there is no permission check and no category filter; the interstitial
     * is skipped when AdConfig.isPremium is set.
     */
    public void launchStoryEditor(String category, String template) {
        setLoadingVisible(true);
        Intent intent = new Intent(this, StoryEditorActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("template", template);
        intent.putExtra("draft", false);
        startActivity(intent);
        if (!AdConfig.isPremium) {
            showInterstitialAd();
        }
        if (this.editorLaunchCount == 1) {
            this.editorLaunchCount = 0;
        } else {
            this.editorLaunchCount++;
        }
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * Appends every key of TemplateCatalog.categories in the map's iteration order; because addAll
     * appends, a second call would list each category twice, and onCreate calls it once. A
     * vertical LinearLayoutManager and the adapter are then attached, and setHasFixedSize tells
     * RecyclerView that item changes do not alter its own size.
     */
    public final void setupTemplateList() {
        categoryNames.addAll(TemplateCatalog.categories.keySet());
        categoryAdapter = new CategoryAdapter(this, categoryNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(linearLayoutManager);
        categoryList.setAdapter(categoryAdapter);
    }
}
