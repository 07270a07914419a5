/*
 * Builds a layered photo edit in which a drip overlay, a front image, a back image and an optional
 * background picture are stacked inside mainFrameLayout, and then passes a capture of it to the
 * share screen. The input arrives through the static sourceBitmap. Once, guarded by needsInit,
 * loadSourceImage scales it, shows it on the back view and starts runDripProcessing, whose
 * SegmentationTask callback fills userBitmap on the front view. Four tabs open the drip list, the
 * erase screen, the color strip or the background list. The erase screen returns through request
 * code 1024 and the static pickedImage. Back presses close whichever panel is open before offering
 * the exit dialog, and the apply button runs SaveImageTask.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom.CustomTextView;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLdrip_tool.imagescale.CollageView;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLdrip_tool.utils.CustomFrameLayout;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.AppConstants3;
import unnamed.BackgroundAdapter;
import unnamed.BaseAdActivity;
import unnamed.BitmapUtils;
import unnamed.CrashHandler;
import unnamed.CollageTouchListener;
import unnamed.DripAdapter;
import unnamed.FaceDetector;
import unnamed.IntentExtras;
import unnamed.InitializationStatus;
import unnamed.LoadAdError;
import unnamed.MobileAds;
import unnamed.NativeAd;
import unnamed.AdEventListener;
import unnamed.OnInitializationCompleteListener;
import unnamed.OnItemSelectedListener;
import unnamed.SegmentationCallback;
import unnamed.SegmentationTask;
import unnamed.UiHelper;

public class DripEffectActivity extends BaseAdActivity implements OnItemSelectedListener {
    /**
     * Read by onActivityResult as the erase screen's result. Being static, it is shared by every
     * instance of this activity for the life of the process.
     */
    public static Bitmap pickedImage;
    /**
     * The photo to edit, which must be set through setSourceBitmap before this screen lays out.
     * While it is null, loadSourceImage does nothing.
     */
    public static Bitmap sourceBitmap;

    /**
     * Shows the drip image: first pl_drip_1 through Glide, later the asset picked in
     * onItemSelected.
     */
    public CollageView dripOverlayView;
    /**
     * Shows userBitmap, the processed or erased photo.
     */
    public CollageView frameFrontView;
    /**
     * Shows scaledBitmap, the resized original.
     */
    public CollageView frameBackView;
    /**
     * Holds the chosen background picture, or the tinted whiteBitmap after a color pick.
     */
    public CollageView postImageView;
    public CustomFrameLayout mainFrameLayout;

    public TabLayout tabLayout;

    public float scaleFactor = 1.0f;
    public Bitmap userBitmap;
    /**
     * Both posted runnables in onCreate check and clear this flag on the main thread, so
     * loadSourceImage runs at most once per activity instance.
     */
    public boolean needsInit = true;
    public boolean hasUserImage = false;
    /**
     * Output of BitmapUtils.scale with the bounds 1024 and 1024. Its exact width and height size
     * whiteBitmap and the blank bitmap in runDripProcessing.
     */
    public Bitmap scaledBitmap;

    public float lastScale = 1.0f;
    public float rotation = -1.0f;
    public DripAdapter dripAdapter;
    public RecyclerView dripFiltersRecycler;

    public HorizontalScrollView frameColorScroll;
    public LinearLayout colorOptionsLayout;
    /**
     * Color ints from R.array.color_option. A strip button's Integer tag indexes into this array.
     */
    public int[] colorOptions;
    /**
     * Holds a color value, not an index. The default button stores -1, which as an ARGB int is
     * 0xFFFFFFFF, opaque white.
     */
    public int selectedColorIndex = -1;
    public int styleIndex = 0;
    public RecyclerView backgroundRecycler;
    public int backgroundIndex = 0;
    public int frameIndex = 0;
    public int filterIndex = 0;
    /**
     * The drip/white.png asset stretched to scaledBitmap's size. It is the base that
     * colorClickListener passes to UiHelper.tintBitmap.
     */
    public Bitmap whiteBitmap = null;
    /**
     * The drip asset last chosen, or null after picking "none".
     */
    public Bitmap dripBitmap = null;
    public Bitmap previewBitmap = null;
    public Bitmap maskBitmap = null;
    public View selectedColorView = null;
    /**
     * Filled in onCreate with drip_1 to drip_26. Each name becomes the asset path drip/<name>.png.
     */
    public ArrayList<String> dripNames = new ArrayList<>();
    public float lastX = 0f;
    public float lastY = 0f;
    public float touchStartX = -1;
    public float touchStartY = -1;
    /**
     * Never reset, so a second runDripProcessing run continues counting from where the first one
     * stopped.
     */
    public int tickCount = 0;

    /**
     * Shared by every button in the color strip. It resolves the button's tag to a color, moves
     * the highlight from the previous button to this one, and applies the color to the preview,
     * the frame, the background view and the drip overlay.
     */
    public View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The default button's tag is the String "-2", and every other tag is an Integer
            // index. toString turns both into parseable text: tag 3 gives "3", then
            // colorOptions[3].
            final int i = Integer.parseInt(v.getTag().toString());
            if (i == -2) {
                selectedColorIndex = -1;
            } else {
                selectedColorIndex = colorOptions[i];
            }
            // Null on the first click, when no earlier button has a highlight to clear.
            if (selectedColorView != null)
                selectedColorView.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, R.drawable.pl_select_circle_trans));
            v.setBackground(ContextCompat.getDrawable(DripEffectActivity.this, R.drawable.pl_select_circle));
            // Always starts from whiteBitmap, so picking color after color does not stack the
            // tints.
            previewBitmap = UiHelper.tintBitmap(whiteBitmap, selectedColorIndex);
            postImageView.setImageBitmap(previewBitmap);
            mainFrameLayout.setBackgroundColor(selectedColorIndex);
            postImageView.setBackgroundColor(selectedColorIndex);
            dripOverlayView.setColorFilter(selectedColorIndex);
            selectedColorView = v;
        }
    };

    /**
     * Captures the composed frame on the main thread and publishes it through
     * AdConfig.sharedBitmap, which the share screen shows, then opens the share screen. Any
     * exception of the background work is handed to onPostExecute instead of being thrown.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Exception> {
        // Captured on the main thread in onPreExecute, since views may be drawn only there.
        public Bitmap bmp;

        /**
         * Runs on the main thread. It hides the home option button, then draws mainFrameLayout
         * into bmp before the background step begins.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            findViewById(R.id.ivShowHomeOption).setVisibility(View.GONE);
            mainFrameLayout.setDrawingCacheEnabled(true);
            bmp = captureView(mainFrameLayout);

        }

        /**
         * Makes the app folder under external storage if it is missing, then publishes bmp through
         * AdConfig.sharedBitmap. Any exception is returned and not thrown, so onPostExecute can
         * report it.
         */
        @Override
        public Exception doInBackground(Void... params) {
            try {

                File file = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants3.folderName);
                if (!file.exists()) {
                    file.mkdirs();
                }

                String fileName = getString(R.string.app_file) + String.valueOf(System.currentTimeMillis());

                AdConfig.sharedBitmap = bmp;

            } catch (Exception e) {
                return e;
            }
            return null;
        }

        // Draws the view into a new bitmap of the same size
        public Bitmap captureView(View view) {
            // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0,
            // so the view must already have been laid out.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }

        /**
         * A null result means success and opens the share screen. CLEAR_TOP with SINGLE_TOP reuses
         * an ImageShareActivity that is already in the back stack and drops the activities above
         * it. Otherwise a toast shows the exception's text, message and hash code.
         */
        @Override
        public void onPostExecute(Exception result) {
            super.onPostExecute(result);

            if (result == null) {
                startActivity(new Intent(DripEffectActivity.this, ImageShareActivity.class).setFlags
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

            } else
                Toast.makeText(DripEffectActivity.this, result.toString() + "\n" + result.getMessage() + "\n" + result.hashCode(), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Setup order matters. Views must be found before touch listeners and panels are wired, and
     * the drip list and color strip must be built before a tab can reveal them.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.pl_activity_drip_effect);

        // Setup crash handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        postImageView = findViewById(R.id.imgpost);
        dripOverlayView = findViewById(R.id.dripView);
        frameFrontView = findViewById(R.id.frameFront);
        frameBackView = findViewById(R.id.frameBack);
        mainFrameLayout = findViewById(R.id.frameMain);
        // Only the drip overlay and the front image get touch listeners here. postImageView
        // receives one only when a background other than position 0 is chosen.
        dripOverlayView.setOnTouchListenerCustom(new CollageTouchListener());
        frameFrontView.setOnTouchListenerCustom(new CollageTouchListener());
        findViewById(R.id.ivShowHomeOption).setVisibility(View.GONE);
        colorOptionsLayout = findViewById(R.id.styles);
        loadBannerAd((RelativeLayout) findViewById(R.id.adView));
        // Any adNetwork value other than the exact string "Ad Mob" takes the Facebook interstitial
        // path.
        if (AdConfig.showInterstitial) {
            if (AdConfig.adNetwork.equals("Ad Mob")) {
                showAdMobAd();
            } else {
                loadFacebookInterstitial();
            }
        }
        // Setup initial drip effect and frame
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                frameFrontView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needsInit) {
                            needsInit = false;
                            loadSourceImage();
                        }
                    }
                });
            }
        }, 1000);

        // Setup tabs
        tabLayout = findViewById(R.id.tabs);
        setupTabs();
        tabLayout.getTabAt(0);
        // Selecting and reselecting both route to handleTabSelect, so either one opens the panel
        // for the tab's position; unselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleTabSelect(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                handleTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // The capture happens when the tap arrives, so it shows whatever layers, colors and
        // background are present at that moment.
        findViewById(R.id.tv_applay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new SaveImageTask().execute();
            }
        });
        findViewById(R.id.ivShowHomeOption).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Initialize drip names
        for (int i = 1; i <= 26; i++) {
            dripNames.add("drip_" + i);
        }
        frameColorScroll = findViewById(R.id.horizontalSV);
        dripFiltersRecycler = findViewById(R.id.rvDripFilters);
        dripFiltersRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setupDripList();
        setupColorOptions();
        frameFrontView.post(new Runnable() {
            @Override
            public void run() {
                // Shares needsInit with the delayed start above, so the photo is segmented once.
                if (needsInit) {
                    needsInit = false;
                    loadSourceImage();
                }
            }
        });
        // Builds the drawable ids pl_bg_1 to pl_bg_42 for the background list.
        setupBackgroundRecycler("pl_bg_", 42);
        // The starting state shows the tab bar with the drip list and the color strip hidden. A
        // tab press later swaps these through slidePanels.
        tabLayout.setVisibility(View.VISIBLE);
        frameColorScroll.setVisibility(View.GONE);
        dripFiltersRecycler.setVisibility(View.GONE);
    }

    /**
     * Shows the progress bar and a 5 second timer that advances it, then runs SegmentationTask on
     * scaledBitmap's source. Its callback sets userBitmap and puts it on the front view.
     */
    public void runDripProcessing() {
        // Run image processing for drip effect
        ProgressBar progressBar = findViewById(R.id.crop_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
            // Each tick sets progress to tickCount * 5, so ticks 1 to 5 give 5, 10, 15, 20 and 25.
            // The check reads the old value, so progress 90 can still be followed by 95.
            public void onTick(long remaining) {
                tickCount++;
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(tickCount * 5);
                }
            }

            public void onFinish() {
            }
        };
        timer.start();
        // The activity and the progress bar are passed in along with the callback.
        new SegmentationTask(new SegmentationCallback() {
            public void onSegmentationDone(Bitmap result, Bitmap originalBitmap, int width, int height) {
                scaledBitmap.getWidth();
                scaledBitmap.getHeight();
                int imgW = scaledBitmap.getWidth(), imgH = scaledBitmap.getHeight();
                int totalPixels = imgW * imgH;
                int[] pixels = new int[totalPixels];
                scaledBitmap.getPixels(pixels, 0, imgW, 0, 0, imgW, imgH);
                // The new int array is all zeros, so blankBitmap is fully transparent when it is
                // merged with the photo.
                int[] overlayBitmap = new int[totalPixels];
                Bitmap blankBitmap = Bitmap.createBitmap(imgW, imgH, Bitmap.Config.ARGB_8888);
                blankBitmap.setPixels(overlayBitmap, 0, imgW, 0, 0, imgW, imgH);
                // The blank bitmap is all transparent. userBitmap is overwritten on the next line,
                // so this merge only decides the size used there.
                userBitmap = BitmapUtils.merge(scaledBitmap, blankBitmap);
                // The final userBitmap is the task's result resized, without filtering, to the
                // merged bitmap's width and height.
                userBitmap = Bitmap.createScaledBitmap(result, userBitmap.getWidth(), userBitmap.getHeight(), false);
                // View changes must run on the main thread, so the rest of the work is posted
                // there from the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // A null face list only triggers a warning toast. The image is still shown
                        // and the flow continues.
                        if (FaceDetector.detect(userBitmap).getResult().getFaces() == null) {
                            Toast.makeText(DripEffectActivity.this, getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                        }
                        frameFrontView.setImageBitmap(userBitmap);
                        hasUserImage = true;

                        // Reads the adapter's first item. A "none" item leaves dripBitmap as it
                        // was, and the overlay view is not touched here.
                        Bitmap dripFilterBitmap = UiHelper.loadAssetBitmap(DripEffectActivity.this, "drip/" + dripAdapter.getItems().get(0) + ".png");
                        if (!"none".equals(dripAdapter.getItems().get(0))) {
                            dripBitmap = dripFilterBitmap;
                        }
                    }
                });

            }
        }, this, progressBar).execute();
    }

    /**
     * Shows the interstitial only when MainActivity's instance already holds one.
     */
    public void showAdMobAd() {
        // Show AdMob interstitial ad
        if (MainActivity.getInstance().mInterstitialAd != null)
            MainActivity.getInstance().showInterstitialAd(this);
    }

    /**
     * Requests a load only when the ad object exists and has not loaded yet. The test device list
     * is cleared first.
     */
    public void loadFacebookInterstitial() {
        // Load Facebook interstitial ad
        if (MainActivity.getInstance().interstitialAd != null && !MainActivity.getInstance().interstitialAd.isAdLoaded()) {
            AdSettings.clearTestDevices();
            MainActivity.getInstance().interstitialAd.loadAd();
        }
    }


    /**
     * Runs once per instance, through needsInit. If sourceBitmap is still null at that moment,
     * nothing loads and no retry happens later.
     */
    public final void loadSourceImage() {
        if (sourceBitmap != null) {
            scaledBitmap = BitmapUtils.scale(sourceBitmap, 1024, 1024);
            Bitmap whiteOverlay = UiHelper.loadAssetBitmap(this, "drip/white.png");
            // Stretches the white asset, with filtering, to the exact size of scaledBitmap so that
            // the tinted preview lines up with the photo.
            whiteBitmap = Bitmap.createScaledBitmap(whiteOverlay, scaledBitmap.getWidth(), scaledBitmap.getHeight(), true);
            previewBitmap = whiteBitmap;

            // Glide loads the drawable in the background, so the overlay may appear after this
            // method has returned.
            Glide.with(this).load(R.drawable.pl_drip_1).into(dripOverlayView);
            frameBackView.setImageBitmap(scaledBitmap);
            runDripProcessing();
        }
    }

    /**
     * Adds four tabs in a fixed order: drip, erase, frame color and background. handleTabSelect
     * switches on positions 0 to 3, so reordering the tabs requires matching changes there.
     */
    public final void setupTabs() {

        View v1 = LayoutInflater.from(this).inflate(R.layout.pl_custom_neon_tab, null);
        TextView textcustom = v1.findViewById(R.id.text);
        ImageView imagecustom = v1.findViewById(R.id.image);
        textcustom.setText(getString(R.string.txt_drip));
        imagecustom.setImageResource(R.drawable.pl_ic_drip_svg);
        tabLayout.addTab(tabLayout.newTab().setCustomView(v1));

        // Add tab for erase
        v1 = LayoutInflater.from(this).inflate(R.layout.pl_custom_neon_tab, null);
        textcustom = v1.findViewById(R.id.text);
        imagecustom = v1.findViewById(R.id.image);
        textcustom.setText(getString(R.string.txt_erase));
        imagecustom.setImageResource(R.drawable.pl_ic_erase);
        tabLayout.addTab(tabLayout.newTab().setCustomView(v1));

        // Add tab for frame color
        v1 = LayoutInflater.from(this).inflate(R.layout.pl_custom_neon_tab, null);
        textcustom = v1.findViewById(R.id.text);
        imagecustom = v1.findViewById(R.id.image);
        textcustom.setText(getString(R.string.txt_frame_color));
        imagecustom.setImageResource(R.drawable.pl_ic_backchange);
        tabLayout.addTab(tabLayout.newTab().setCustomView(v1));

        // Add tab for background
        v1 = LayoutInflater.from(this).inflate(R.layout.pl_custom_neon_tab, null);
        textcustom = v1.findViewById(R.id.text);
        imagecustom = v1.findViewById(R.id.image);
        textcustom.setText(getString(R.string.txt_background));
        imagecustom.setImageResource(R.drawable.pl_ic_background);
        tabLayout.addTab(tabLayout.newTab().setCustomView(v1));
    }

    /**
     * Positions 0, 2 and 3 show the home option button and slide their panel up over the tab bar.
     * Position 1 opens the erase screen instead and opens no panel.
     */
    public final void handleTabSelect(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            findViewById(R.id.ivShowHomeOption).setVisibility(View.VISIBLE);
            slidePanels(dripFiltersRecycler, tabLayout);
        } else {
            if (tab.getPosition() == 1) {
                // The bitmap is handed over through a static field, not the intent. It is null if
                // the segmentation callback has not run yet.
                StickerEraseActivity.sourceBitmap = userBitmap;
                Intent intent = new Intent(DripEffectActivity.this, StickerEraseActivity.class);
                intent.putExtra(IntentExtras.EXTRA_EFFECT, IntentExtras.EFFECT_DRIP);
                // 1024 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 1024);
            } else {
                if (tab.getPosition() == 2) {
                    findViewById(R.id.ivShowHomeOption).setVisibility(View.VISIBLE);
                    slidePanels(frameColorScroll, tabLayout);
                } else {
                    if (tab.getPosition() == 3) {
                        findViewById(R.id.ivShowHomeOption).setVisibility(View.VISIBLE);
                        slidePanels(backgroundRecycler, tabLayout);
                    }
                }
            }
        }
    }

    /**
     * Binds each asset view to adView, fills those that have data and registers the ad last. A
     * missing icon is GONE, which frees its space, while the other missing assets are INVISIBLE
     * and keep theirs.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Set the headline
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Set the body text
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // Set the call to action button
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Set the app icon
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Set the price
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        // Set the store
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Set the star rating
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Set the advertiser
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the native ad once all assets are set
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds drawable ids named prefix + 1 through prefix + count. When count is below 1 the list is empty.
     * getIdentifier returns 0 for a name with no matching drawable.
     */
    public final ArrayList<?> setupBackgroundRecycler(String prefix, int count) {
        ArrayList arrayList = new ArrayList();
        int index = 1;
        if (1 <= count) {
            while (true) {
                arrayList.add(Integer.valueOf(getResources().getIdentifier(prefix + index, "drawable", getPackageName())));
                // The loop stops after index reaches count, so list position p holds pl_bg_(p +
                // 1). applyFrameBackground relies on that same mapping.
                if (index == count) break;
                index++;
            }
        }
        this.backgroundRecycler = findViewById(R.id.rcbackground);
        this.backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.backgroundRecycler.setAdapter(new BackgroundAdapter(this, arrayList));
        return arrayList;
    }

    /**
     * The first parameter is not read. When position is 0 the background image and its touch handling
     * are removed. Any other position loads pl_bg_(position + 1), so position 1 shows pl_bg_2.
     */
    public final void applyFrameBackground(int unused, int position) {
        if (position == 0) {
            // Removes the touch listener that the other branch attaches.
            postImageView.setOnTouchListenerCustom(null);
            postImageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mainFrameLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            postImageView.setImageResource(0);
            // Both branches reset the frame, the post view and the overlay filter to white, so a
            // color chosen earlier in the strip is replaced.
            dripOverlayView.setColorFilter(Color.parseColor("#FFFFFF"));
            return;
        }
        postImageView.setOnTouchListenerCustom(new CollageTouchListener());
        postImageView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        mainFrameLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        dripOverlayView.setColorFilter(Color.parseColor("#FFFFFF"));
        // For example, position 3 loads pl_bg_4, the same id that setupBackgroundRecycler put at
        // list position 3.
        Glide.with(this).load(getResources().getIdentifier("pl_bg_" + (position + 1), "drawable", getPackageName())).into(postImageView);

    }

    /**
     * The listener is set before the items, so every selection reaches onItemSelected.
     */
    public void setupDripList() {
        dripAdapter = new DripAdapter(this);
        dripAdapter.setOnItemSelectedListener(this);
        dripFiltersRecycler.setAdapter(dripAdapter);
        dripAdapter.setItems(dripNames);
    }

    /**
     * Builds a cancelable leave dialog, starts loading a native ad into its placeholder and wires
     * the two buttons. The ad may arrive after the dialog is already visible.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pl_dialog_leave);
        // Full width, and as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final TextView yesButton = dialog.findViewById(R.id.btn_yes);
        final TextView noButton = dialog.findViewById(R.id.btn_no);
        FrameLayout adPlaceholder = dialog.findViewById(R.id.fl_adplaceholder);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(
                    InitializationStatus initializationStatus) {
            }
        });
        // The dialog does not wait for this request. onNativeAdLoaded fills the placeholder
        // whenever a result arrives.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_ad))
                                  .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                      @Override
                                      public void onNativeAdLoaded(NativeAd nativeAd) {
                                          NativeAdView adView = (NativeAdView) getLayoutInflater()
                                                                       .inflate(R.layout.ad_unified, null);
                                          populateNativeAd(nativeAd, adView);
                                          // Emptying the placeholder first means it holds at most
                                          // one ad view.
                                          adPlaceholder.removeAllViews();
                                          adPlaceholder.addView(adView);
                                      }
                                  })
                                  .withAdListener(new AdEventListener() {
                                      @Override
                                      public void onAdClicked() {
                                          Log.d("sdhfjdhsh", "Click");
                                          // Code to be executed when the user clicks on an ad.
                                      }

                                      @Override
                                      public void onAdClosed() {
                                          Log.d("sdhfjdhsh", "close");
                                          // Code to be executed when the user is about to return
                                          // to the app after tapping on an ad.
                                      }

                                      @Override
                                      public void onAdFailedToLoad(LoadAdError adError) {
                                          // Code to be executed when an ad request fails.
                                          Log.d("sdhfjdhsh", "Fail" + adError.getMessage());
                                      }

                                      @Override
                                      public void onAdImpression() {
                                          Log.d("sdhfjdhsh", "impression");
                                          // Code to be executed when an impression is recorded
                                          // for an ad.
                                      }

                                      @Override
                                      public void onAdLoaded() {
                                          Log.d("sdhfjdhsh", "Load");
                                          // Code to be executed when an ad finishes loading.
                                      }

                                      @Override
                                      public void onAdOpened() {
                                          Log.d("sdhfjdhsh", "open");
                                          // Code to be executed when an ad opens an overlay that
                                          // covers the screen.
                                      }
                                  })
                                  .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigate to MainActivity
                Intent intent = new Intent(DripEffectActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task and
                // clears the existing task, this screen included.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.show();
    }


    /**
     * Fills the color strip with 40 dp square buttons that have 2 dp margins. The default button
     * comes first with the String tag "-2", then one circle for each color with its Integer index
     * as the tag.
     */
    public final void setupColorOptions() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(UiHelper.dpToPx(40), UiHelper.dpToPx(40));
        p.setMargins(UiHelper.dpToPx(2), UiHelper.dpToPx(2), UiHelper.dpToPx(2), UiHelper.dpToPx(2));

        colorOptions = getResources().getIntArray(R.array.color_option);

        ImageView btn = new ImageView(this);
        btn.setLayoutParams(p);
        btn.setImageResource(R.drawable.pl_color_default);
        btn.setTag("-2");
        colorOptionsLayout.addView(btn);
        btn.setOnClickListener(colorClickListener);
        for (int i = 0; i < colorOptions.length; i++) {

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pl_circle);
            btn = new ImageView(this);
            btn.setLayoutParams(p);
            btn.setImageBitmap(bmp);

            // SRC_ATOP colors only the circle's opaque pixels, so the corners stay transparent.
            btn.setColorFilter(colorOptions[i], PorterDuff.Mode.SRC_ATOP);
            btn.setTag(i);
            colorOptionsLayout.addView(btn);
            btn.setOnClickListener(colorClickListener);

        }
    }

    /**
     * position indexes the adapter's items. "none" clears dripBitmap but leaves the previous image
     * on the overlay view.
     */
    @Override
    public void onItemSelected(View v, int position) {
        // Update drip overlay based on filter selection
        Bitmap dripBmp = UiHelper.loadAssetBitmap(this, "drip/" + dripAdapter.getItems().get(position) + ".png");
        if (!"none".equals(dripAdapter.getItems().get(position))) {
            dripBitmap = dripBmp;
            dripOverlayView.setImageBitmap(dripBmp);
        } else {
            dripBitmap = null;
        }
    }

    /**
     * viewToShow appears at once and slides up. viewToHide slides down and is set GONE only when
     * its animation ends, so it stays laid out until then.
     */
    public void slidePanels(final View viewToShow, final View viewToHide) {
        viewToShow.setVisibility(View.VISIBLE);
        viewToShow.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));

        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        viewToHide.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewToHide.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks the color strip, then the drip list, then the background list, and slides the first
     * visible one away to bring back the tab bar. Only when none is open does it show the exit
     * dialog. super is never called, so back alone never closes this screen.
     */
    @Override
    public void onBackPressed() {
        findViewById(R.id.ivShowHomeOption).setVisibility(View.GONE);
        if (frameColorScroll.getVisibility() == View.VISIBLE) {
            slidePanels(tabLayout, frameColorScroll);
        } else if (dripFiltersRecycler.getVisibility() == View.VISIBLE) {
            slidePanels(tabLayout, dripFiltersRecycler);
        } else if (backgroundRecycler.getVisibility() == View.VISIBLE) {
            slidePanels(tabLayout, backgroundRecycler);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 matches the request code used for the erase screen, and the result
        // image is read from the static pickedImage.
        if (resultCode == RESULT_OK && requestCode == 1024 && pickedImage != null) {
            userBitmap = pickedImage;
            frameFrontView.setImageBitmap(userBitmap);
            hasUserImage = true;

            // Apply current drip filter
            Bitmap currentDripBmp = UiHelper.loadAssetBitmap(this, "drip/" + dripAdapter.getItems().get(dripAdapter.selectedIndex) + ".png");
            if (!"none".equals(dripAdapter.getItems().get(0))) {
                dripBitmap = currentDripBmp;
            }
        }
    }

    // Sets the image that the drip effect is applied to
    public static void setSourceBitmap(Bitmap bitmap) {
        // Must be called before this activity lays out, because loadSourceImage reads the field
        // only once.
        sourceBitmap = bitmap;
    }
}
