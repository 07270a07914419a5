/*
 * Runs the app's home screen. It binds the feature tiles and drawer items, and for each tap
 * decides whether a feature opens at once, needs a runtime permission first, or sits behind
 * premium; it then routes the chosen photo into the matching editor. The field currentEffect
 * carries the chosen effect from a tile click through the permission result, the select-photo
 * dialog, onActivityResult and the optional crop step into launchEffectEditor, while
 * pendingLayoutTag carries a locked feature across a rewarded ad into onRewardGranted. Premium
 * state lives in the static AdConfig.isPremium, which billing callbacks write and which the
 * feature gates and the interstitial and dialog ad code read. Ads, in-app review, the update check
 * and a one-time server fetch all start from onCreate.
 */
package com.valtemex.photocollagemaker.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valtemex.photocollagemaker.PhotoFrame.PFActivities.PF_ActivitySelectCategory;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.ActivityBgEraser;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.CropPhotoActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.FramesActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.NeonActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.PixLabActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.WingsActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLblur_tool.BlurActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcolor_splash_tool.ColorSplashActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool.MotionEffectActivity;
import com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities.PEActivityHomeScreen;
import com.valtemex.photocollagemaker.collagelib.CollageActivity;
import com.valtemex.photocollagemaker.share.MyCreationActivity;
import com.valtemex.photocollagemaker.utils.AdvanceDrawerLayout;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.CornerFamily;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.photoeditor.pixcellabphotoedito.R;
import com.cytanex.storymaker.activity.HomeActivityPro;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.BillingHelper;
import unnamed.CategoryApi;
import unnamed.EffectSessionHelper;
import unnamed.FragmentUtils;
import unnamed.FullScreenCallback;
import unnamed.GalleryFragment;
import unnamed.ImagePicker;
import unnamed.ImageSizeUtils;
import unnamed.IntentExtras;
import unnamed.InterstitialAdLoadCallback;
import unnamed.LoadAdError;
import unnamed.MobileAds;
import unnamed.NativeAd;
import unnamed.NativeAdOptions;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;
import unnamed.PrefsHelper;
import unnamed.PremiumRewardHelper;
import unnamed.ProductInfo;
import unnamed.PurchaseInfo;
import unnamed.RequestConfiguration;
import unnamed.ScreenUtils;
import unnamed.ServerRecord;
import unnamed.ShareUtils;

/**
 * Three callback roles meet in one class. Tiles bound in bindLayoutViews report clicks to onClick,
 * BillingHelper reports to the billing methods, and PremiumRewardHelper reports rewarded-ad
 * outcomes to the onReward methods.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, BillingHelper.BillingListener, PremiumRewardHelper.RewardCallback {
    /**
     * The constructor assigns this field, so it holds the most recently constructed activity. Ad
     * dismissal callbacks reach resetAdFlag through it.
     */
    public static MainActivity instance;
    /**
     * This loader is rebuilt on each loadNativeAd call. The ad it delivers goes into whichever
     * nativeTemplateView the latest select-photo dialog bound.
     */
    public static AdLoader nativeAdLoader;
    /**
     * Set in onCreate to the screen height minus 109 dp, converted by IntentExtras.dpToPx.
     * Together with maxWidth it bounds the bitmaps that are loaded for the drip, motion, neon,
     * wings, frame and eraser editors.
     */
    public static int maxHeight;
    /**
     * Set in onCreate to the screen width minus 4 dp. For example, if dpToPx turns 4 dp into 12
     * px, a 1080 px wide screen gives 1068.
     */
    public static int maxWidth;

    /**
     * Assigned in onAdLoaded and cleared to null in onAdFailedToLoad. setInterstitialCallback
     * dereferences it, so it may only run after a load has succeeded.
     */
    public unnamed.InterstitialAd mInterstitialAd;

    /**
     * onActivityResult checks this code first, for a capture started from the camera tile or after
     * its permission grant. The result opens CollageActivity.
     */
    public int CAMERA_REQUEST_CODE = 100;
    public String CAPTURE_IMAGE_FOLDER_NAME = "PhotoCollageMaker";
    public RelativeLayout mainLayout;
    /**
     * Each tile's click target is set in one of two places. Single editor, camera, collage,
     * scrapbook, mirror, photo editor and subscribe are wired to onClick in bindLayoutViews; the
     * effect tiles and photoFrameLayout get lambdas in onCreate.
     */
    public CardView singleEditorLayout, cameraLayout, collageLayout, scrapbookLayout, mirrorLayout, subscribeLayout, photoEditorLayout,
            neonLayout, wingsLayout, frameCollageLayout, pixLabLayout, backgroundEraserLayout, dripLayout, motionLayout, blackWhiteLayout, blurLayout, photoFrameLayout, cytaNexLayout;
    /**
     * Each openGalleryFragment call replaces this reference with a newly added fragment.
     */
    public GalleryFragment galleryFragment;
    public AdvanceDrawerLayout drawerLayout;
    /**
     * The lock icons mark the premium tiles. onBillingInitialized hides all five once the user is
     * premium.
     */
    public ImageView navigationIcon, lockWingsIcon, lockNeonIcon, lockDripIcon, lockMirrorIcon, lockCollageIcon;
    public NavigationView navigationView;
    public LinearLayout navHomeLayout, navMyPhotosLayout, navRateAppLayout, navShareAppLayout, navAboutLayout, navMoreAppLayout;
    /**
     * The dialog banner views are bound by showSelectPhotoDialog. loadDialogAdMobBanner and
     * loadFacebookBanner therefore only work after that dialog has been built.
     */
    public RelativeLayout fbBannerLayout, dialogBannerLayout;
    public AdView bannerAdView, dialogBannerAdView;

    public TemplateView nativeTemplateView;

    public ShapeableImageView headerImage, headerImageOne;
    public AppUpdateManager appUpdateManager;
    /**
     * The mirror permission grant launches a picker with this code. onActivityResult hands the
     * result to imagePicker, whose callback leads to startMirrorFlow.
     */
    public int pickImageRequestCode = 3;
    public ImagePicker imagePicker;

    /**
     * Returns the shared instance. Because the constructor assigns instance, the null branch only
     * runs when no MainActivity has been constructed yet.
     */
    public static synchronized MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }

    /**
     * Assigning the static here lets static helpers and ad callbacks reach the live activity
     * without a reference being passed to them.
     */
    public MainActivity() {
        instance = this;
    }

    public int unusedCounter = 0;
    public int spareCounter = 0;
    public final String tag = MainActivity.class.getSimpleName();
    public AlertDialog alertDialog = null;
    public Context context;
    /**
     * This is the selector shared across the flows. Each effect tile sets it before any permission
     * or premium check, and resumeEffectAfterGrant, launchEffectActivity, launchEffectEditor and
     * the crop branches of onActivityResult read it later. It must therefore still name the tapped
     * tile when those asynchronous results come back.
     */
    public EffectType currentEffect = EffectType.PIX_LAB_EFFECT;
    /**
     * Holds the tag stored by the unlock dialog and read by onRewardGranted. The empty initial
     * value matches no branch there, so a reward earned with no tag opens nothing.
     */
    public String pendingLayoutTag = "";
    public long lastAdTime = 0L;
    public PremiumRewardHelper premiumGate;
    /**
     * A launch counter kept in preferences under "appOpenCount". Each onCreate reads it and stores
     * it plus one.
     */
    public int appOpenCount = 1;
    public boolean adsReady = false;

    /**
     * The constant names NEON_EFFECT, WINGS_EFFECT and DRIP_EFFECT double as the unlock tags.
     * resumeEffectAfterGrant passes currentEffect.name() to the premium dialog, and
     * onRewardGranted compares against those exact strings, so renaming them changes what a reward
     * opens.
     */
    public enum EffectType {
        PIX_LAB_EFFECT,
        B_W_EFFECT,
        BLUR_EFFECT,
        NEON_EFFECT,
        WINGS_EFFECT,
        FRAME_EFFECT,
        DRIP_EFFECT,
        MY_PHOTOS,
        MOTION_EFFECT,
        BACK_ERASE
    }

    /**
     * Output target for the camera-tile capture. onSaveInstanceState keeps it so the capture
     * result can still be read after the activity is recreated.
     */
    public Uri cameraImageUri;
    public Uri selectedUri;
    /**
     * Written by createCameraFile and read when the dialog's camera result (request 2) comes back.
     */
    public String cameraFilePath;
    public String selectedImagePath;
    public int imageFileIndex = 1;
    /**
     * These request codes are matched in onRequestPermissionsResult, and each one picks which flow
     * resumes after a grant. Values 44, 11, 55, 33 and 22 come from the camera, collage, mirror,
     * scrapbook and single-editor checks respectively.
     */
    public int cameraPermissionRequestCode = 44;
    public int readPermissionRequestCode = 11;
    public int galleryPermissionRequestCode = 55;
    public int scrapbookPermissionRequestCode = 33;
    public int singlePermissionRequestCode = 22;
    /**
     * Used for the bulk request in onCreate. onRequestPermissionsResult has no branch for 1, so
     * only the super call sees that result.
     */
    public int permissionRequestCode = 1;

    /**
     * Shorthand for the gallery without mirror mode. The collage, single-editor and scrapbook
     * paths all use it.
     */
    public void openGallery(boolean singleMode, boolean scrapbookMode, boolean shapeMode) {
        openGalleryFragment(singleMode, scrapbookMode, shapeMode, false);
    }

    /**
     * Adds the gallery fragment to the container first and then sets its modes on the returned
     * instance. The maximum selection is set only when scrapbookMode is false, so the scrapbook
     * and mirror calls keep the fragment's own limit.
     */
    public void openGalleryFragment(boolean singleMode, boolean scrapbookMode, boolean shapeMode, boolean mirrorMode) {
        galleryFragment = FragmentUtils.addGalleryFragment(this, R.id.gallery_fragment_container, null, true, null);
        galleryFragment.setSingleMode(singleMode);
        galleryFragment.setMirrorMode(mirrorMode);
        galleryFragment.setScrapbookMode(scrapbookMode);
        galleryFragment.setShapeMode(shapeMode);
        if (!scrapbookMode) {
            galleryFragment.setMaxSelection(GalleryFragment.MAX_SELECTION);
        }
    }

    /**
     * Swaps the Facebook banner slot for the AdMob view on the home screen and requests one
     * banner. It is called only for non-premium users, from onBillingInitialized.
     */
    public void loadAdMobBanner() {
        fbBannerLayout.setVisibility(View.GONE);
        bannerAdView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Fills the AdMob banner inside the select-photo dialog. The SDK is initialised and the
     * request configuration is applied before the request is built, so the banner request uses
     * that configuration.
     */
    public void loadDialogAdMobBanner() {
        dialogBannerLayout.setVisibility(View.GONE);
        dialogBannerAdView.setVisibility(View.VISIBLE);

        MobileAds.initialize(this, initializationStatus -> {
        });
        List<String> testDeviceIds = Arrays.asList("TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        dialogBannerAdView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                Log.d("hsjhjh", "load");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("hsjhjh", "fail" + adError.getCode());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
                Log.d("hsjhjh", "open");
                super.onAdOpened();
            }
        });
        dialogBannerAdView.loadAd(adRequest1);
    }

    /**
     * Builds a new Facebook banner view on each call and adds it to dialogBannerLayout. That
     * layout comes from a freshly built dialog every time, so banners do not pile up in one
     * container.
     */
    public void loadFacebookBanner() {
        dialogBannerAdView.setVisibility(View.GONE);
        dialogBannerLayout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(context,
                getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        dialogBannerLayout.addView(fbAdView);
        fbAdView.loadAd();
    }

    /**
     * The loaded native ad is pushed into nativeTemplateView, which belongs to the dialog bound
     * most recently. A dialog built later receives only ads from its own call.
     */
    public final void loadNativeAd() {
        MobileAds.initialize(this, initializationStatus -> {
        });
        nativeAdLoader = new AdLoader.Builder(this, context.getResources().getString(R.string.admob_native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        new NativeAdOptions.Builder().build();
                        nativeTemplateView.setNativeAd(nativeAd);
                    }
                }).build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeAdLoader.loadAd(adRequest);
    }

    /**
     * For non-premium users, loads an interstitial and shows it as soon as it arrives. The
     * full-screen callback is attached right after show. A failed load sets firstAdHandled, so the
     * next dismissal goes straight to the cooldown.
     */
    public void showInterstitialAd(Activity activity) {
        if (!AdConfig.isPremium) {
            AdRequest adRequest = new AdRequest.Builder().build();
            unnamed.InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdConfig.firstAdHandled = true;
                    Log.d("gdhsgdgdggs", "22" + AdConfig.isAds);
                    mInterstitialAd = null;
                }

                @Override
                public void onAdLoaded(unnamed.InterstitialAd loadedAd) {
                    mInterstitialAd = loadedAd;
                    loadedAd.show(activity);
                    setInterstitialCallback();
                }
            });
        }
    }

    /**
     * Dismissal handling has two stages. The first dismissal while firstAdHandled is false only
     * sets that flag. Any later one sets AdConfig.isAds to false and calls resetAdFlag, which
     * turns it back on after a minute. For example, ad one dismissed gives flag true with isAds
     * unchanged; ad two dismissed gives isAds false for 60,000 ms.
     */
    public void setInterstitialCallback() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                if (AdConfig.firstAdHandled) {
                    AdConfig.isAds = false;
                    MainActivity.instance.resetAdFlag();
                } else {
                    Log.d("kkksxsdsdshds", "handler--" + AdConfig.isAds);
                    AdConfig.firstAdHandled = true;
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    // Allows ads again one minute after an interstitial was dismissed
    public void resetAdFlag() {
        // The Handler is created on the calling thread's looper. Every call posts its own
        // runnable, so overlapping calls each set the flag back to true when their minute ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdConfig.isAds = true;
                Log.d("kkksxsdsdshds", "handler--2" + AdConfig.isAds);
            }
        }, DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Starts two loads. The AdMob interstitial is only stored in mInterstitialAd, while the
     * Facebook interstitial is shown the moment it loads. Dismissing the Facebook ad starts the
     * one-minute cooldown through resetAdFlag. onBillingInitialized calls this for every
     * non-premium initialisation.
     */
    public void loadFacebookInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        unnamed.InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(unnamed.InterstitialAd loadedAd) {
                mInterstitialAd = loadedAd;
            }
        });
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        AdSettings.clearTestDevices();
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdConfig.isAds = false;
                MainActivity.instance.resetAdFlag();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array all return true, because the loop never rejects anything.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (PermissionChecker.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checked together at startup. If any one of them is missing, the whole array is requested
     * under permissionRequestCode.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_SMS,
            Manifest.permission.CAMERA
    };
    /**
     * Kept as a field so the listener's onAdLoaded can call show on the same ad object.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialAdListener;
    public BillingHelper billingHelper;

    /**
     * Two price queries store the month and year prices as strings in AdConfig for other screens.
     * Premium is then recomputed from both products, and the result either hides the banner and
     * all lock icons or starts the ad loads. An empty product list only logs, leaving the old
     * price string in place.
     */
    @Override
    public void onBillingInitialized() {
        // Load subscription prices
        billingHelper.queryProductDetails(
                getResources().getString(R.string.app_in_purchase_month_product_id),
                new BillingHelper.ProductQueryCallback() {
                    @Override
                    public void onProductsLoaded(List<ProductInfo> products) {
                        Log.e("products", products + "");
                        if (products.size() > 0) {
                            AdConfig.monthPrice = products.get(0).priceText + "";
                        } else {
                            Log.e("products", "product is null");
                        }
                    }

                    @Override
                    public void onQueryFailed(String errorMessage) {
                        Log.e("products", errorMessage + "");
                    }
                }
        );
        billingHelper.queryProductDetails(
                getResources().getString(R.string.app_in_purchase_year_product_id),
                new BillingHelper.ProductQueryCallback() {
                    @Override
                    public void onProductsLoaded(List<ProductInfo> products) {
                        Log.e("products", products + "");
                        if (products.size() > 0) {
                            AdConfig.yearPrice = products.get(0).priceText + "";
                        } else {
                            Log.e("products", "product is null");
                        }
                    }

                    @Override
                    public void onQueryFailed(String errorMessage) {
                        Log.e("products", errorMessage + "");
                    }
                }
        );

        // The month check sets the flag either way, so it overwrites whatever onCreate wrote from
        // its own check.
        if (billingHelper.isPurchased(getResources().getString(R.string.app_in_purchase_month_product_id))) {
            AdConfig.isPremium = true;
        } else {
            AdConfig.isPremium = false;
        }
        // The year check can only raise the flag. For example, month not bought and year bought
        // gives false, then true, so owning either product counts as premium.
        if (billingHelper.isPurchased(getResources().getString(R.string.app_in_purchase_year_product_id))) {
            AdConfig.isPremium = true;
        }
        if (AdConfig.isPremium) {
            // Purchased user logic
            bannerAdView.setVisibility(View.GONE);
            lockWingsIcon.setVisibility(View.GONE);
            lockNeonIcon.setVisibility(View.GONE);
            lockDripIcon.setVisibility(View.GONE);
            lockMirrorIcon.setVisibility(View.GONE);
            lockCollageIcon.setVisibility(View.GONE);
        } else {
            loadFacebookInterstitial();
            loadAdMobBanner();
        }
    }

    /**
     * Only the flag changes here. The lock icons and banner are hidden in onBillingInitialized.
     */
    @Override
    public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {
        AdConfig.isPremium = true;
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int responseCode, Throwable error) {
        // Called when an error occurs
    }

    /**
     * Continues the feature that was locked when the reward ad was shown. Effect tags go to
     * launchEffectActivity, which reads currentEffect rather than the tag, so it relies on
     * currentEffect still holding the tapped tile. Mirror and collage re-run their permission
     * check; when that check requests permissions instead, onRequestPermissionsResult continues
     * under the matching request code. Any other tag opens nothing.
     */
    @Override
    public void onRewardGranted() {

        if (!pendingLayoutTag.equals("WINGS_EFFECT") &&
                !pendingLayoutTag.equals("NEON_EFFECT") &&
                !pendingLayoutTag.equals("DRIP_EFFECT")) {

            if (pendingLayoutTag.equals("MIRROR_LAYOUT")) {

                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || checkMirrorPermissions()) {
                    openGalleryFragment(true, true, false, true);
                }

            } else if (pendingLayoutTag.equals("COLLAGE_LAYOUT")
                    && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || checkCollagePermissions())) {
                openGallery(false, false, false);
            }

        } else {
            launchEffectActivity();
        }

        // Load new ad for next unlock
        premiumGate.load();
    }

    @Override
    public void onRewardDismissed() {
    }

    @Override
    public void onRewardFailed() {
        // Reward ad failed to load
    }

    /**
     * Sets up everything the home screen needs before the tiles can be used. Billing, the update
     * check, the review request, ads, screen bounds and the reward helper start first; the views,
     * drawer, permissions and click listeners follow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, which is why this comes
        // before setContentView. Android throws if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The context field is used later by the listeners, ad loaders, dialogs and preference
        // calls, so it has to be set before any of them run.
        context = MainActivity.this;

        billingHelper = new BillingHelper(
                this,
                getResources().getString(R.string.app_in_purchase_license_key),
                getResources().getString(R.string.app_in_purchase_murchant_id),
                this
        );

        // Initialize billing
        billingHelper.initialize();

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        observeUpdates();
        requestInAppReview(context);
        MobileAds.initialize(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        maxWidth = displayMetrics.widthPixels - IntentExtras.dpToPx(this, 4);
        maxHeight = displayMetrics.heightPixels - IntentExtras.dpToPx(this, 109);

        // Clears any effect session left over from an earlier editor run, so an editor cannot pick
        // up a stale image.
        EffectSessionHelper.clearSession(this, null);
        EffectSessionHelper.clearSessionImage(this, null);
        premiumGate = new PremiumRewardHelper(this, this);
        // The first reward ad is loaded here so that an unlock tap can often show it straight
        // away.
        premiumGate.load();

        // Each launch stores the counter plus one. A stored 5 becomes 6, and an absent key reads
        // as 1 and is stored as 2.
        if (PrefsHelper.getInt(context, "appOpenCount", 1) == 5) {
            appOpenCount = PrefsHelper.getInt(context, "appOpenCount", 1);
            appOpenCount += 1;
            PrefsHelper.putInt(context, "appOpenCount", appOpenCount);
            PrefsHelper.getBoolean(context, "rateus", false);
        } else {
            appOpenCount = PrefsHelper.getInt(context, "appOpenCount", 1);
            appOpenCount += 1;
            PrefsHelper.putInt(context, "appOpenCount", appOpenCount);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationIcon = findViewById(R.id.iv_navigation);
        navigationView = findViewById(R.id.nav_view);
        navHomeLayout = findViewById(R.id.ll_nav_home);
        photoFrameLayout = findViewById(R.id.layout_photo_frame);

        fbBannerLayout = findViewById(R.id.facbook_ad_banner);
        bannerAdView = findViewById(R.id.adView);

        navRateAppLayout = findViewById(R.id.ll_nav_rate_app);

        lockWingsIcon = findViewById(R.id.ivLockWings);
        lockNeonIcon = findViewById(R.id.ivLockNeon);
        lockDripIcon = findViewById(R.id.ivLockDrip);
        lockMirrorIcon = findViewById(R.id.ivLockMirror);
        lockCollageIcon = findViewById(R.id.ivLockClg);

        headerImage = findViewById(R.id.iv_header);
        headerImageOne = findViewById(R.id.iv_header_one);

        // onBillingInitialized writes this flag again from the month and year products whenever it
        // runs.
        if (billingHelper.isPurchased(getResources().getString(R.string.app_in_purchase_license_key))) {
            AdConfig.isPremium = true;
        } else {
            AdConfig.isPremium = false;
        }
        // The static flag is set as soon as the call is queued. The record is therefore requested
        // once per process and is not retried after a failure.
        if (!AppConstants.serverRecordFetched) {
            fetchServerRecord();
            AppConstants.serverRecordFetched = true;
        }

        // Both header images get the same radius on every corner. Each copies its own shape model
        // through toBuilder, so any other shape settings on that model are kept.
        float cornerRadius = getResources().getDimension(R.dimen._60sdp);
        ShapeAppearanceModel shapeAppearanceModel = headerImage.getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                .build();

        headerImage.setShapeAppearanceModel(shapeAppearanceModel);
        ShapeAppearanceModel shapeAppearanceModelOne = headerImageOne.getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                .build();

        headerImageOne.setShapeAppearanceModel(shapeAppearanceModelOne);

        photoFrameLayout.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, PF_ActivitySelectCategory.class));
        });

        navMyPhotosLayout = findViewById(R.id.ll_nav_myphoto);
        navAboutLayout = findViewById(R.id.ll_nav_about);
        navShareAppLayout = findViewById(R.id.ll_nav_share_app);
        navMoreAppLayout = findViewById(R.id.ll_nav_more_app);

        navigationIcon.setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.START);
        });

        navHomeLayout.setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.START);
        });

        navShareAppLayout.setOnClickListener(v -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, AdConfig.shareText);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        });

        // Tries the store app through the market scheme first. If no app handles that, it falls
        // back to the web address in AdConfig.rateUrl.
        navRateAppLayout.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.rateUrl)));
            }
        });

        navMoreAppLayout.setOnClickListener(v -> {
            try {
                String url = AdConfig.moreAppsUrl;
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.moreAppsUrl)));
            }
        });

        navAboutLayout.setOnClickListener(v -> {
            Intent i = new Intent(MainActivity.this, AboutUsActivity.class);
            startActivity(i);
        });

        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);

        // The drawer width is three quarters of the screen, computed in integers. For example, a
        // width of 1080 gives (1080 + 540) / 2 = 810 px.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        params.width = ((displayMetrics1.widthPixels + (displayMetrics1.widthPixels / 2)) / 2);
        navigationView.setLayoutParams(params);
        navigationView.getBackground().setColorFilter(getResources().getColor(R.color.colorTranaparenet), PorterDuff.Mode.MULTIPLY);
        drawerLayout.setBackground(getResources().getDrawable(R.drawable.back_home));

        // Passes the content scale, corner radius and card elevation that AdvanceDrawerLayout
        // applies for the start-side drawer.
        drawerLayout.setViewScale(Gravity.START, 0.7f);
        drawerLayout.setCornerRadiusFor(Gravity.START, 35f);
        drawerLayout.setCardElevationFor(Gravity.START, 8f);

        /* Creation layout */
        navMyPhotosLayout.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), MyCreationActivity.class);
            startActivity(i);
        });

        // If any of the startup permissions is missing, the whole requiredPermissions array is
        // requested in a single prompt.
        if (!hasPermissions(this, requiredPermissions)) {
            PermissionRequester.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }

        hasStoragePermissions();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the listeners below, because they dereference the tile fields that this
        // call assigns. Otherwise they would be null.
        bindLayoutViews();

        // Passes the current premium flag to the next screen as the "isSubscribe" extra.
        cytaNexLayout.setOnClickListener(v -> {
            Intent i = new Intent(context, HomeActivityPro.class);
            i.putExtra("isSubscribe", AdConfig.isPremium);
            startActivity(i);
        });
        // The eraser is free, so it needs only the permission check. If permission is missing, the
        // request's result (code 101) resumes through resumeEffectAfterGrant with BACK_ERASE still
        // in currentEffect.
        backgroundEraserLayout.setOnClickListener(v -> {
            currentEffect = EffectType.BACK_ERASE;

            if (hasCameraPermission()) {
                launchEffectActivity();
            } else {
                requestCameraAccess(this);
            }
        });

        // Non-premium users get the unlock dialog. Its reward path comes back through
        // onRewardGranted with the "NEON_EFFECT" tag.
        neonLayout.setOnClickListener(v -> {
            currentEffect = EffectType.NEON_EFFECT;

            if (hasCameraPermission()) {

                if (AdConfig.isPremium) {

                    launchEffectActivity();

                } else {

                    showPremiumDialogFor(
                            MainActivity.this,
                            "NEON_EFFECT"
                    );
                }

            } else {

                requestCameraAccess(this);
            }
        });

        // Follows the same gate as the neon tile, under the "WINGS_EFFECT" tag.
        wingsLayout.setOnClickListener(v -> {

            currentEffect = EffectType.WINGS_EFFECT;

            if (hasCameraPermission()) {

                if (AdConfig.isPremium) {

                    launchEffectActivity();

                } else {

                    showPremiumDialogFor(
                            MainActivity.this,
                            "WINGS_EFFECT"
                    );
                }

            } else {

                requestCameraAccess(this);
            }
        });

        // The free photo tiles below set currentEffect before checking anything. Both the direct
        // launch and the permission-result path read that field.
        frameCollageLayout.setOnClickListener(v -> {
            currentEffect = EffectType.FRAME_EFFECT;

            if (hasCameraPermission()) {
                launchEffectActivity();
            } else {
                requestCameraAccess(this);
            }
        });

        pixLabLayout.setOnClickListener(v -> {
            currentEffect = EffectType.PIX_LAB_EFFECT;

            if (hasCameraPermission()) {
                launchEffectActivity();
            } else {
                requestCameraAccess(this);
            }
        });

        // Follows the same premium gate as neon and wings, under the "DRIP_EFFECT" tag.
        dripLayout.setOnClickListener(v -> {

            currentEffect = EffectType.DRIP_EFFECT;
            if (hasCameraPermission()) {
                if (AdConfig.isPremium) {
                    launchEffectActivity();
                } else {
                    showPremiumDialogFor(
                            MainActivity.this,
                            "DRIP_EFFECT"
                    );
                }
            } else {
                requestCameraAccess(this);
            }

        });

        motionLayout.setOnClickListener(v -> {
            currentEffect = EffectType.MOTION_EFFECT;
            if (hasCameraPermission()) {
                launchEffectActivity();
            } else {
                requestCameraAccess(this);
            }
        });

        // The black-and-white and blur editors open without the select-photo dialog, because
        // launchEffectActivity starts them directly.
        blackWhiteLayout.setOnClickListener(v -> {
            currentEffect = EffectType.B_W_EFFECT;
            if (hasCameraPermission()) {
                launchEffectActivity();
            } else {
                requestCameraAccess(this);
            }
        });

        blurLayout.setOnClickListener(v -> {
            currentEffect = EffectType.BLUR_EFFECT;
            if (hasCameraPermission()) {
                launchEffectActivity();
            } else {
                requestCameraAccess(this);
            }
        });


        // Receives the result of the mirror picker (request 3) through handleResult. Its
        // onImageReady callback then opens the mirror editor.
        imagePicker = new ImagePicker(this);

        imagePicker.setCallback(
                new ImagePicker.PickerCallback() {

                    @Override
                    public void onImageReady() {
                        startMirrorFlow(MainActivity.this);
                    }
                }
        );

        /* Creation layout */
        CardView myCreationCard = findViewById(R.id.ivmycreation);
        myCreationCard.setOnClickListener(v -> {
            Intent gotoMyCreation = new Intent(getApplicationContext(), MyCreationActivity.class);
            startActivity(gotoMyCreation);

        });
        // On the first creation in a process, this posts resetAdFlag so AdConfig.isAds turns true
        // one minute later. The flag is cleared first, so recreations skip it.
        if (AdConfig.firstLaunch) {
            AdConfig.firstLaunch = false;
            resetAdFlag();
        }
    }

    /**
     * The billing connection is released before the activity is torn down. The null check covers a
     * destroy that happens before onCreate assigned the helper.
     */
    @Override
    public void onDestroy() {
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Each branch compares view identity against one tile, so a click matches at most one. A
     * permission check that returns false has already requested the missing permissions, and
     * onRequestPermissionsResult resumes the flow under that check's request code.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        // Collage is premium. Non-premium users get the unlock dialog tagged "COLLAGE_LAYOUT", and
        // onRewardGranted finishes the flow.
        if (collageLayout == v) {

            if (AdConfig.isPremium) {

                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || checkCollagePermissions()) {
                    openGallery(false, false, false);
                }

            } else {

                showPremiumDialog(
                        "COLLAGE_LAYOUT"
                );
            }
        }

        if (singleEditorLayout == v &&
                ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || checkSinglePermissions())) {
            openGallery(true, false, false);
        }
        if (scrapbookLayout == v &&
                ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || checkScrapbookPermissions())) {
            openGallery(false, true, false);
        }

        // Below Lollipop the capture starts without a permission check. Otherwise
        // checkCameraPermissions must pass first, or its grant result starts the same capture.
        if (cameraLayout == v) {

            Intent intent;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                cameraImageUri = createImageUri(imageFileIndex);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

                startActivityForResult(intent, CAMERA_REQUEST_CODE);

            } else if (checkCameraPermissions()) {

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                cameraImageUri = createImageUri(imageFileIndex);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }

        // Mirror opens the gallery in single, scrapbook and mirror mode. Non-premium users go
        // through the unlock dialog with the "MIRROR_LAYOUT" tag.
        if (mirrorLayout == v) {

            if (AdConfig.isPremium) {

                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || checkMirrorPermissions()) {
                    openGalleryFragment(true, true, false, true);
                }

            } else {

                showPremiumDialog(
                        "MIRROR_LAYOUT"
                );
            }
        }

        if (photoEditorLayout == v) {
            Intent i = new Intent(context, PEActivityHomeScreen.class);
            startActivity(i);
        }
        // Starts the monthly purchase. A successful buy arrives in onProductPurchased.
        if (subscribeLayout == v) {
            billingHelper.purchase(this, getString(R.string.app_in_purchase_month_product_id));
        }

    }

    /**
     * Returns null when the file cannot be created. The caller then passes that null as the
     * capture output.
     */
    public Uri createImageUri(int fileIndex) {
        Uri uri = null;

        try {
            // A content uri: since API 24 a file:// uri handed to the camera app throws.
            uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), createImageFile(fileIndex));

        } catch (IOException e) {

            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Builds a name from "JPEG_" plus the yyyyMMdd_HHmmss time and "_"; createTempFile then adds a
     * unique part and ".jpg". The file sits in the app's external pictures folder, and the camera
     * result rebuilds its path from that same folder.
     */
    public final File createImageFile(int fileIndex) throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        return image;
    }

    /**
     * Lets the user take a photo or pick one for the chosen effect. The dialog cannot be
     * cancelled, so only its three buttons close it. Its ad views are bound into the activity's
     * fields so the ad loaders fill this dialog, and premium users see no native ad.
     */
    public void showSelectPhotoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.pl_dialog_select_photo);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The width is 90 percent of the screen, with the division done first. For example, 1080 /
        // 100 = 10, times 90 = 900; a width of 1079 also gives 900.
        dialog.getWindow().setLayout(ShareUtils.getScreenWidth(this) / 100 * 90, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout cameraItem = dialog.findViewById(R.id.camera_item);
        LinearLayout galleryItem = dialog.findViewById(R.id.gallery_item);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        dialogBannerLayout = dialog.findViewById(R.id.facbook_ad_banner1);
        dialogBannerAdView = dialog.findViewById(R.id.adView1);
        nativeTemplateView = dialog.findViewById(R.id.nativeTemplateView);
        if (AdConfig.isPremium) {
            nativeTemplateView.setVisibility(View.INVISIBLE);
        } else if (AdConfig.adNetwork.equals("Ad Mob")) {
            loadDialogAdMobBanner();
            loadNativeAd();
        } else {
            loadFacebookBanner();
        }

        // The gallery pick returns with request 102. That is the only gallery code that
        // onActivityResult passes on to launchEffectEditor.
        galleryItem.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.txt_select_picture)), 102);
            if (dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
            }
        });

        // createCameraFile sets cameraFilePath as a side effect, and the request-2 result reads
        // that path. If no camera app resolves the intent, nothing starts but the dialog still
        // closes.
        cameraItem.setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    getApplicationContext(),
                    getResources().getString(R.string.file_provider_authority),
                    createCameraFile()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivityForResult(intent, 2);
            }
            if (dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Runs in three stages: the request-specific handling first, then choosing the image (request
     * 2 is the dialog camera, 102 the dialog gallery, 103 the crop result), then
     * launchEffectEditor. The branches below are tested in order.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call goes first so that fragments still get their results before this
        // activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the all-files storage access screen
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean result = Environment.isExternalStorageManager();
            Log.d("sdjsjd", "hdjsh" + result);
            String message;
            if (result) {
                message = "Allow permission for storage access!";
            } else {
                message = "Allow permission is not granted!";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        // Only a NullPointerException is caught here. One case is a camera result arriving while
        // cameraImageUri is null because createImageUri failed.
        try {
            if (requestCode == CAMERA_REQUEST_CODE) {

                if (resultCode == RESULT_OK) {

                    Intent collageIntent = new Intent(MainActivity.this, CollageActivity.class);

                    System.out.println("CAMERA IMAGE PATH" + cameraImageUri.getPath());

                    // set the url of image to intent
                    collageIntent.putExtra("selected_image_path", new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), cameraImageUri.getLastPathSegment()).getPath());

                    startActivity(collageIntent);

                } else if (resultCode == RESULT_CANCELED) {

                    // user cancelled Image capture
                    Toast.makeText(getApplicationContext(), "No Image Captured", Toast.LENGTH_SHORT).show();

                } else {

                    // failed to capture image
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();

                }

            } else if (resultCode == RESULT_OK) {

                // A bad pick shows a not-found toast instead of reaching the mirror editor.
                if (requestCode == pickImageRequestCode) {
                    try {
                        imagePicker.handleResult(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "" + context.getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Bitmap selectedImageBitmap = null;
        // The dialog camera wrote to cameraFilePath. If that path is invalid or the file is
        // missing, the method returns before any editor opens.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            selectedImagePath = cameraFilePath;
            if (ShareUtils.isValidPath(selectedImagePath)) {
                File imageFile = new File(selectedImagePath);

                if (imageFile.exists()) {
                    // From Android N on, a file uri passed to another app throws, so a
                    // FileProvider content uri is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        selectedUri = FileProvider.getUriForFile(
                                this,
                                this.getResources().getString(R.string.file_provider_authority),
                                imageFile
                        );
                    } else {
                        selectedUri = Uri.fromFile(imageFile);
                    }

                } else {

                    return;
                }

            } else {

                return;
            }

        } else if (requestCode == 102 && data != null && data.getData() != null) {

            // Only the dialog gallery (102) feeds an effect editor here; other results with a data
            // URI (such as the mirror picker, 3) must not start one with a stale photo.
                selectedUri = data.getData();
                if (selectedUri == null) {
                    Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                } else {
                    // The resolved path only serves the validity check below. The editor itself
                    // receives selectedUri.
                    selectedImagePath = IntentExtras.getPathFromUri(this, selectedUri);

                }

            if (!ShareUtils.isValidPath(selectedImagePath)) {
                return;
            }
            Log.d("sdjkh", "hfjdhf" + selectedImagePath);

        } else if (resultCode == RESULT_OK && data != null && requestCode == 103 && currentEffect == EffectType.PIX_LAB_EFFECT) {

            if (data.hasExtra("croppedUri")) {

                selectedUri = data.getParcelableExtra("croppedUri");
                try {
                    selectedImageBitmap = IntentExtras.loadCropBitmap(
                            this,
                            selectedUri,
                            1080f,
                            1080f
                    );
                    PixLabActivity.setSourceBitmap(selectedImageBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (selectedImageBitmap != null) {
                    Intent intent = new Intent(this, PixLabActivity.class);
                    intent.putExtra("FromMain", getString(R.string.txt_gallery));
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
            return;


        } else if (resultCode == RESULT_OK && data != null && requestCode == 103 && currentEffect == EffectType.DRIP_EFFECT) {
            try {
                selectedUri = data.getParcelableExtra("croppedUri");
                EffectSessionHelper.clearSession(this, null);
                EffectSessionHelper.clearSessionImage(this, null);
                selectedImageBitmap = IntentExtras.loadCropBitmap(this,
                        selectedUri,
                        maxWidth,
                        maxHeight);
                DripEffectActivity.setSourceBitmap(selectedImageBitmap);
                EffectSessionHelper.saveSessionBitmap(this, selectedImageBitmap);

                Intent intent = new Intent(MainActivity.this, DripEffectActivity.class);
                startActivity(intent);

                return;

            } catch (IOException e) {
                e.printStackTrace();
            }
            return;


        } else if (resultCode == RESULT_OK && data != null && requestCode == 103 && currentEffect == EffectType.MOTION_EFFECT) {
            try {
                selectedUri = data.getParcelableExtra("croppedUri");
                EffectSessionHelper.clearSession(this, null);
                EffectSessionHelper.clearSessionImage(this, null);
                selectedImageBitmap = IntentExtras.loadCropBitmap(this,
                        selectedUri,
                        maxWidth,
                        maxHeight);

                MotionEffectActivity.setSourceBitmap(selectedImageBitmap);
                EffectSessionHelper.saveSessionBitmap(this, selectedImageBitmap);

                Intent intent = new Intent(MainActivity.this, MotionEffectActivity.class);
                startActivity(intent);

                return;

            } catch (IOException e) {
                e.printStackTrace();
            }
            return;


        } else {// if not from cropPhoto activity
            Log.e("TAG", "gdfsgdgdgdf");

            return;
        }

        launchEffectEditor();
    }

    /**
     * Sends the selected photo on according to currentEffect. Pix lab, drip and motion first go to
     * CropPhotoActivity with request 103, whose result lands in the crop branches of
     * onActivityResult. Neon, wings, frame and eraser load the bitmap within maxWidth and
     * maxHeight, save it as the session image and open their editor. selectedUri must be set, and
     * both callers set it first.
     */
    public void launchEffectEditor() {
        Bitmap selectedImageBitmap = null;
        Log.d("sdjkh", "hfjdhf" + EffectType.NEON_EFFECT);
        if (currentEffect == EffectType.PIX_LAB_EFFECT) {

            Intent cropIntent = new Intent(this, CropPhotoActivity.class);
            cropIntent.putExtra("cropUri", selectedUri.toString());

            startActivityForResult(cropIntent, 103);

        } else if (currentEffect == EffectType.DRIP_EFFECT) {

            Intent cropIntent = new Intent(this, CropPhotoActivity.class);
            cropIntent.putExtra("cropUri", selectedUri.toString());

            startActivityForResult(cropIntent, 103);
        } else if (currentEffect == EffectType.MOTION_EFFECT) {

            Intent cropIntent = new Intent(this, CropPhotoActivity.class);
            cropIntent.putExtra("cropUri", selectedUri.toString());

            startActivityForResult(cropIntent, 103);
        } else if (currentEffect == EffectType.NEON_EFFECT) {
            try {
                EffectSessionHelper.clearSession(this, null);
                EffectSessionHelper.clearSessionImage(this, null);
                Log.d("sdjkh", "vcvfdfddd  " + currentEffect);
                // The bitmap is loaded with loadEditorBitmap here, while the cropped effects use
                // loadCropBitmap in onActivityResult.
                selectedImageBitmap = IntentExtras.loadEditorBitmap(this, selectedUri, maxWidth, maxHeight);
                NeonActivity.setSourceBitmap(selectedImageBitmap);
                EffectSessionHelper.saveSessionBitmap(this, selectedImageBitmap);
                startActivity(new Intent(this, NeonActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (currentEffect == EffectType.WINGS_EFFECT) {
            try {
                EffectSessionHelper.clearSession(this, null);
                EffectSessionHelper.clearSessionImage(this, null);

                selectedImageBitmap = IntentExtras.loadEditorBitmap(this,
                        selectedUri,
                        maxWidth,
                        maxHeight);
                WingsActivity.setSourceBitmap(selectedImageBitmap);
                EffectSessionHelper.saveSessionBitmap(this, selectedImageBitmap);
                startActivity(new Intent(this, WingsActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (currentEffect == EffectType.FRAME_EFFECT) {
            try {
                EffectSessionHelper.clearSession(this, null);
                EffectSessionHelper.clearSessionImage(this, null);

                selectedImageBitmap = IntentExtras.loadEditorBitmap(this,
                        selectedUri,
                        maxWidth,
                        maxHeight);

                FramesActivity.setSourceBitmap(selectedImageBitmap);
                EffectSessionHelper.saveSessionBitmap(this, selectedImageBitmap);
                startActivity(new Intent(this, FramesActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentEffect == EffectType.BACK_ERASE) {
            try {
                EffectSessionHelper.clearSession(this, null);
                EffectSessionHelper.clearSessionImage(this, null);

                selectedImageBitmap = IntentExtras.loadEditorBitmap(this,
                        selectedUri,
                        maxWidth,
                        maxHeight);

                ActivityBgEraser.setSourceBitmap(selectedImageBitmap);
                EffectSessionHelper.saveSessionBitmap(this, selectedImageBitmap);
                startActivity(new Intent(this, ActivityBgEraser.class));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Black-and-white and blur open their editors directly. Every other photo effect, and pix lab,
     * opens the select-photo dialog. The final guard leaves only MY_PHOTOS, which returns without
     * doing anything.
     */
    public void launchEffectActivity() {
        if (currentEffect != EffectType.PIX_LAB_EFFECT) {
            Intent intent;
            AdConfig.effectBitmap = null; // only the result screen's Continue hands them an image
            if (currentEffect == EffectType.B_W_EFFECT) {
                intent = new Intent(this, ColorSplashActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                return;
            }
            if (currentEffect == EffectType.BLUR_EFFECT) {
                intent = new Intent(this, BlurActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                return;
            }
            if (currentEffect != EffectType.NEON_EFFECT && currentEffect != EffectType.WINGS_EFFECT
                    && currentEffect != EffectType.FRAME_EFFECT && currentEffect != EffectType.DRIP_EFFECT
                    && currentEffect != EffectType.MOTION_EFFECT && currentEffect != EffectType.BACK_ERASE) {
                return;
            }
        }
        showSelectPhotoDialog();
    }

    /** After the camera grant, a premium tile goes through the same check as its click. */
    void resumeEffectAfterGrant() {
        // When a locked effect is not premium, its enum name becomes the unlock tag, and that name
        // matches the strings onRewardGranted tests.
        if (AdConfig.isPremium || (currentEffect != EffectType.NEON_EFFECT
                && currentEffect != EffectType.WINGS_EFFECT && currentEffect != EffectType.DRIP_EFFECT)) {
            launchEffectActivity();
        } else {
            showPremiumDialogFor(this, currentEffect.name());
        }
    }

    /**
     * Decides whether an effect tile may proceed or must request permission first. From R on only
     * the camera grant counts; below R, write storage is needed too.
     */
    public boolean hasCameraPermission() {
        int cameraPermission = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ → check camera only
            return cameraPermission == PackageManager.PERMISSION_GRANTED;
        }
        // Android 10 and below → need camera + storage
        int writePermission = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cameraPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static entry point that the tile lambdas use to reach requestCameraPermissions.
     */
    public static void requestCameraAccess(MainActivity activity) {
        activity.requestCameraPermissions();
    }

    public final void requestCameraPermissions() {
        // Request code 101 is matched in onRequestPermissionsResult, which resumes the current
        // effect through the same check as its tile. The order of the array fixes the order of
        // grantResults there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ → only camera
            PermissionRequester.requestPermissions(
                    MainActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    101
            );
        } else {
            // Android 9 and below → camera + storage
            PermissionRequester.requestPermissions(
                    MainActivity.this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    101
            );
        }
    }

    /**
     * A visible gallery fragment is closed first. Otherwise the rate-us dialog shows until the
     * user has tapped rate once, and after that back exits the whole task through finishAffinity.
     */
    @Override
    public void onBackPressed() {

        GalleryFragment fragment = FragmentUtils.findFragment(this);

        if (fragment != null && fragment.isVisible()) {

            fragment.closeDialog();

        } else {
            if (!PrefsHelper.getBoolean(context, "rateus", false)) {
                final Dialog dialog = new Dialog(context, R.style.BottomDialog);
                dialog.setContentView(R.layout.rate_us_popup);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView tv_exit = dialog.findViewById(R.id.tv_exit);
                TextView tv_rateus = dialog.findViewById(R.id.tv_rateus);
                TextView tv_close = dialog.findViewById(R.id.tv_rateus3);
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_rateus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // These flags open the store as a separate document task that is not kept
                        // in history, so returning leaves the store out of the back stack.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // The flag is stored before the launch, so later back presses exit
                        // straight away even if the store fails to open.
                        PrefsHelper.putBoolean(context, "rateus", true);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                });
                tv_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finishAffinity();
                    }
                });
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                finishAffinity();
                return;
            }
        }
    }

    /**
     * Must run after setContentView. Tiles that report to onClick are registered here, while the
     * effect tiles are only looked up and get their lambdas in onCreate.
     */
    public final void bindLayoutViews() {
        mainLayout = findViewById(R.id.mainLayout);
        singleEditorLayout = findViewById(R.id.layout_single_editor);
        singleEditorLayout.setOnClickListener(MainActivity.this);
        cameraLayout = findViewById(R.id.layout_camera);
        cameraLayout.setOnClickListener(MainActivity.this);
        collageLayout = findViewById(R.id.layout_college);
        subscribeLayout = findViewById(R.id.subscribe_app);
        collageLayout.setOnClickListener(MainActivity.this);
        scrapbookLayout = findViewById(R.id.layout_scrapbook);
        scrapbookLayout.setOnClickListener(MainActivity.this);
        mirrorLayout = findViewById(R.id.layout_mirror);
        mirrorLayout.setOnClickListener(MainActivity.this);


        photoEditorLayout = findViewById(R.id.layout_photo_editor);
        photoEditorLayout.setOnClickListener(MainActivity.this);

        subscribeLayout.setOnClickListener(MainActivity.this);


        neonLayout = findViewById(R.id.layout_neon);

        wingsLayout = findViewById(R.id.layout_wins);

        frameCollageLayout = findViewById(R.id.layout_frame_coll);

        pixLabLayout = findViewById(R.id.layout_pix_lab);

        backgroundEraserLayout = findViewById(R.id.layout_backgrounderaser);

        dripLayout = findViewById(R.id.layout_drip);

        motionLayout = findViewById(R.id.layout_motion);

        blackWhiteLayout = findViewById(R.id.layout_bw);

        blurLayout = findViewById(R.id.layout_blur);

        cytaNexLayout = findViewById(R.id.layout_cytanex);

    }

    //camera permission
    public final boolean checkCameraPermissions() {
        int cameraPermission = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        int r_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (r_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (w_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }

        PermissionRequester.requestPermissions(
                this,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                cameraPermissionRequestCode);
        return false;
    }

    /**
     * Same shape as the camera check. It requests under readPermissionRequestCode, whose grant
     * opens the collage gallery.
     */
    public final boolean checkCollagePermissions() {
        int cameraPermission = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        int r_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (r_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (w_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }

        PermissionRequester.requestPermissions(
                this,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                readPermissionRequestCode);
        return false;
    }

    /**
     * Same shape, using galleryPermissionRequestCode. Its grant launches a content picker with
     * pickImageRequestCode for the mirror flow.
     */
    public final boolean checkMirrorPermissions() {
        int cameraPermission = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        int r_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (r_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (w_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }

        PermissionRequester.requestPermissions(
                this,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                galleryPermissionRequestCode);
        return false;
    }

    /**
     * Same shape, using scrapbookPermissionRequestCode. Its grant opens the gallery in scrapbook
     * mode.
     */
    public final boolean checkScrapbookPermissions() {
        int cameraPermission = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        int r_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (r_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (w_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }

        PermissionRequester.requestPermissions(
                this,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                scrapbookPermissionRequestCode);
        return false;
    }

    /**
     * Same shape, using singlePermissionRequestCode. Its grant opens the gallery in single mode.
     */
    public final boolean checkSinglePermissions() {
        int cameraPermission = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        int r_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int w_externalStorage = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (r_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (w_externalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }

        PermissionRequester.requestPermissions(
                this,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                singlePermissionRequestCode);
        return false;
    }

    /**
     * The five helper codes re-query the first requested permission instead of reading
     * grantResults, and on a grant they repeat the action the tap wanted. Code 101 reads
     * grantResults by index.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == readPermissionRequestCode) {
            int firstPermissionState = PermissionChecker.checkPermission(this, permissions[0]);
            if (firstPermissionState == PackageManager.PERMISSION_GRANTED) {
                openGallery(false, false, false);
                Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == singlePermissionRequestCode) {
            int firstPermissionState = PermissionChecker.checkPermission(this, permissions[0]);
            if (firstPermissionState == PackageManager.PERMISSION_GRANTED) {
                openGallery(true, false, false);
                Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == scrapbookPermissionRequestCode) {
            int firstPermissionState = PermissionChecker.checkPermission(this, permissions[0]);
            if (firstPermissionState == PackageManager.PERMISSION_GRANTED) {
                openGallery(false, true, false);
                Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == cameraPermissionRequestCode) {
            int firstPermissionState = PermissionChecker.checkPermission(this, permissions[0]);
            if (firstPermissionState == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraImageUri = createImageUri(imageFileIndex);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
                Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == galleryPermissionRequestCode) {
            int firstPermissionState = PermissionChecker.checkPermission(this, permissions[0]);
            if (firstPermissionState == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The picker result comes back with pickImageRequestCode, and onActivityResult
                // passes it to imagePicker.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
                Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }


        // Camera permission requested for the photo effects
        if (grantResults.length > 0 && requestCode == 101) {

            boolean cameraGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

            // This version split must match the one in requestCameraPermissions. grantResults[1]
            // exists only when storage was requested as the second entry, which happens below Q.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                if (!cameraGranted) {

                    Log.e("PermissionsResult", "Permission Denied 10 or Higher!!");

                } else {

                    resumeEffectAfterGrant();
                }

            } else {

                boolean storageGranted =
                        (grantResults[1] == PackageManager.PERMISSION_GRANTED);

                if (!cameraGranted || !storageGranted) {

                    Log.e("PermissionsResult", "Permission Denied 9 or below!!");

                } else {

                    resumeEffectAfterGrant();

                }
            }
        }
        // On this code the user is sent to the app's settings page to grant storage there, through
        // an alert with Allow and Cancel buttons.
        if (requestCode == 2296) {
            Log.d("fdjfsk", "jdfdj");
            new AlertDialog.Builder(this)
                    .setTitle("Accept Permission")
                    .setMessage("App need to access storage permission for download or share image. Please go to settings and allow storage permission")
                    .setPositiveButton("Allow", (dialog, which) -> {
                        Log.d("fdjfsk", "yes");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> Log.d("fdjfsk", "no"))
                    .show();
        }

    }

    /**
     * From R on, storage means all-files access. Below R it means both the read and write runtime
     * grants.
     */
    public final boolean hasStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ → use All Files Access
            return Environment.isExternalStorageManager();
        } else {
            // Android 10 and below → normal runtime permission
            int readPermission = PermissionChecker.checkPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            );

            int writePermission = PermissionChecker.checkPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );

            return readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Restores the capture uri so that a camera result arriving after recreation can still build
     * its path.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Get the file url
        cameraImageUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", cameraImageUri);
    }

    /**
     * Returns a fixed-name file under the external Android/data path. Any existing file is deleted
     * and recreated, so each dialog capture overwrites the previous one. If createNewFile throws,
     * the File object is still returned and cameraFilePath keeps its earlier value.
     */
    public File createCameraFile() {

        /* create a directory
        if it is not created */
        File pictureDir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.photoeditor.pixcellabphotoedito/CamPic/");
        pictureDir.mkdirs();
        File file = null;
        try {

            file = new File(pictureDir, getString(R.string.app_folder3));
            if (file.exists())
                file.delete();


            file.createNewFile();
            cameraFilePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Asks Play for review info and launches the review flow only when that request succeeds;
     * failures are ignored. The context is cast to Activity, so callers must pass an activity, as
     * onCreate does.
     */
    public void requestInAppReview(Context context) {
        try {
            final ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        }).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the update flow only when handleUpdateInfo accepts the reported state.
     */
    public final void observeUpdates() {
        // The listener runs when Play returns the update state, after onCreate has already
        // finished.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateInfo);
    }

    /**
     * An immediate update starts in two cases: when one is available and allowed, or when an
     * immediate update is already in progress and should be resumed. An available update that only
     * allows the flexible type starts nothing.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(appUpdateInfo);
        }
    }

    /**
     * onActivityResult has no branch for request code 124, so that result reaches its final
     * return.
     */
    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    124
            );

        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the record with id "12". When the body's status is "1", validate is
     * called on the body; every outcome is only logged, and a failure also shows a connectivity
     * toast.
     */
    public final void fetchServerRecord() {
        CategoryApi apiService = ApiClient.getInstance().create(CategoryApi.class);
        apiService.setId("12").enqueue(new Callback<ServerRecord>() {
            @Override
            public void onResponse(Call<ServerRecord> call, Response<ServerRecord> response) {
                String message;
                if (response != null && response.body() != null) {
                    if (response.body().getStatus().equals("1")) {
                        response.body().validate();
                        message = "Record is null";
                    } else {
                        message = "Result is 0";
                    }
                } else {
                    message = "Response or response body is null";
                }
                Log.e("onResponse", message);
            }

            @Override
            public void onFailure(Call<ServerRecord> call, Throwable t) {

                Log.e("onFailure", t.getMessage());
                Toast.makeText(context, "Turn On Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static entry point used by the tile lambdas and by resumeEffectAfterGrant.
     */
    public static void showPremiumDialogFor(MainActivity activity, String tag) {
        activity.showPremiumDialog(tag);
    }

    /**
     * Shows the unlock dialog for one locked feature. It cannot be cancelled, so only close,
     * unlock or unlock-all dismiss it. Unlock-all opens ActivityBuyPremium, and unlock goes
     * through the reward ad with the given tag.
     */
    public final void showPremiumDialog(String tag) {

        Dialog dialog = new Dialog(MainActivity.this.context);

        dialog.setContentView(R.layout.popup_premium_unblock);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        ImageView btnClose = dialog.findViewById(R.id.iv_close);
        ImageView ivCrown = dialog.findViewById(R.id.iv_crown);
        ImageView ivInsta = dialog.findViewById(R.id.iv_insta);

        CardView btnUnlock = dialog.findViewById(R.id.btn_unlock);
        CardView btnUnlockAll = dialog.findViewById(R.id.btn_unlock_all);

        Animation shake = AnimationUtils.loadAnimation(
                MainActivity.this.context,
                R.anim.shake
        );

        // The shake animation runs once on the crown image as the dialog appears.
        ivCrown.startAnimation(shake);

        Glide.with(MainActivity.this.context).load(R.raw.lock_insta).into(ivInsta);

        btnClose.setOnClickListener(v -> dialog.dismiss());

        btnUnlockAll.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this.context, ActivityBuyPremium.class);
            startActivity(intent);
            dialog.dismiss();
        });

        btnUnlock.setOnClickListener(v -> {

            // With a reward ready, the tag is stored for onRewardGranted, the ad shows and the dialog closes.
            // Without one, a load is started and the dialog stays open so the user can tap again.
            if (premiumGate.isReady()) {
                MainActivity.setPendingLayout(MainActivity.this, tag);
                premiumGate.show();
                dialog.dismiss();
            } else {
                premiumGate.load();
            }

        });
    }

    /**
     * Stores the tag that onRewardGranted reads once the reward is earned.
     */
    public static String setPendingLayout(MainActivity activity, String tag) {
        activity.pendingLayoutTag = tag;
        return tag;
    }

    /**
     * Static entry point that the ImagePicker callback uses once a picked image is ready.
     */
    public static void startMirrorFlow(MainActivity activity) {
        activity.startMirrorActivity();
    }

    /**
     * Measures the picked image within the bound from ScreenUtils.getMaxSize, then opens the
     * mirror editor.
     */
    public final void startMirrorActivity() {
        Point point = ImageSizeUtils.getImageSize(new File(imagePicker.imagePath), ScreenUtils.getMaxSize(this, 1, 1500.0F));
        if (point != null) {
            int imageWidth = point.x;
        }
        openMirrorEditor();
    }

    /**
     * Passes the picked path, a non-session flag and the same size bound to MirrorNewActivity. The
     * cache is cleared before the editor starts.
     */
    public final void openMirrorEditor() {
        Log.e("MainActivity.startShade", imagePicker.imagePath);
        int maxSize = ScreenUtils.getMaxSize(this, 1, 1500.0F);
        Intent intent = new Intent(getApplicationContext(), MirrorNewActivity.class);
        intent.putExtra("selectedImagePath", imagePicker.imagePath);
        intent.putExtra("isSession", false);
        intent.putExtra("MAX_SIZE", maxSize);
        ScreenUtils.clearCache(this);
        startActivity(intent);
    }

}
