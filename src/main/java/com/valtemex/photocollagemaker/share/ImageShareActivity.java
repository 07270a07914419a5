/*
 * Shows the finished collage and lets the user share it, save it to the device gallery, or carry
 * it into one of the effect editors. Banner, interstitial, native and rewarded ads run around
 * those actions. The image moves through static fields: onCreate shows AdConfig.sharedBitmap, and
 * each share, save or continue action redraws captureLayout into a new bitmap and writes it back
 * there. The chosen editor then reads that bitmap from AdConfig, PhotoEditorData or its own static
 * setter. A share first writes a PNG to the gallery and keeps it in AdConfig.sharedFile, so the
 * next click or onResume can delete it. Non-premium users see a watermark until they watch a
 * rewarded ad, and three editors are unlocked through PremiumRewardHelper, whose grant callback
 * opens the editor named in pendingEffect.
 */
package com.valtemex.photocollagemaker.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.valtemex.photocollagemaker.PhotoFrame.PFActivities.PF_ActivitySelectCategory;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.FramesActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.NeonActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.PixLabActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.WingsActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLblur_tool.BlurActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcolor_splash_tool.ColorSplashActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool.MotionEffectActivity;
import com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities.PEActivityEditPhoto;
import com.valtemex.photocollagemaker.activities.ActivityBuyPremium;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.EffectSessionHelper;
import unnamed.FilePathResolver;
import unnamed.FullScreenCallback;
import unnamed.AppConstants3;
import unnamed.InitializationStatus;
import unnamed.LoadAdError;
import unnamed.MobileAds;
import unnamed.NativeAd;
import unnamed.OnInitializationCompleteListener;
import unnamed.OnUserEarnedRewardListener;
import unnamed.PhotoEditorData;
import unnamed.PremiumRewardHelper;
import unnamed.RewardItem;
import unnamed.RewardedAd;
import unnamed.RewardedAdLoadCallback;

public class ImageShareActivity extends AppCompatActivity implements View.OnClickListener, PremiumRewardHelper.RewardCallback {

    public ImageView              finalImageView;
    public ImageView              backButton;
    public LinearLayout           bannerAdsLayout;
    public LinearLayout           removeAdLayout;
    public ImageView              whatsappIcon;
    public ImageView              facebookIcon;
    public ImageView              instagramIcon;
    public ImageView              shareIcon;
    public TextView               homeText;
    public LinearLayout           downloadLayout;
    /**
     * Audience Network rewarded video; showFacebookRewardedAd creates a new one on every call.
     */
    public RewardedVideoAd        rewardedVideoAd;
    /**
     * The AdMob rewarded ad from loadRewardedAd, or null when none is ready. It is set back to
     * null after each dismissal or failed show, so it is used only once.
     */
    public RewardedAd             rewardedAd;
    public Context                context;
    public AdView                 adView;
    /**
     * Loads and shows the rewarded ad that unlocks the gated editors. It reports back to this
     * activity through onRewardGranted, onRewardFailed and onRewardDismissed.
     */
    public PremiumRewardHelper premiumRewardHelper;
    /**
     * Key of the gated editor waiting for a reward: "WINGS_EFFECT", "NEON_EFFECT" or
     * "DRIP_EFFECT". Any other value, including the empty start value, makes onRewardGranted
     * return without opening anything.
     */
    public String pendingEffect = "";

    /**
     * The layout that captureView draws into a bitmap. Whatever overlays are VISIBLE inside it at
     * that moment, such as the watermark, end up in the shared, saved or continued image.
     */
    public RelativeLayout                captureLayout;
    /**
     * Last capture of captureLayout, which is also copied into AdConfig.sharedBitmap.
     */
    public Bitmap                                                                                captureBitmap;
    public TextView indicatorText1;
    public LinearLayout  watermarkLayout;
    public ImageView watermarkImage;
    public TextView indicatorText;
    public ProgressDialog progressDialog;

    /**
     * The save-success dialog. Its Rate and Ok listeners dismiss it through this field, which is
     * assigned before the dialog is shown.
     */
    public AlertDialog                exitAlertDialog                   = null;
    public ImageView removeAd;
    public AlertDialog                exitSpareAlertDialog              = null;
    /**
     * Pictures subfolder that saveImageToGallery last resolved; it is reassigned on every save.
     */
    public File                                                                                  mediaStorageDir;

    /**
     * True when indicatorText is the one to fade out on the next timer tick.
     */
    public boolean showfirstText =true;
    public int switchTextTime;
    public int animationDuration;


    /**
     * Cross-fades indicatorText and indicatorText1 in a loop. A CountDownTimer of 1500 ms ticks
     * every 600 ms; each tick fades one text to alpha 0.1 and then GONE, fades the other to alpha
     * 0.9 and then VISIBLE, and flips showfirstText.
     */
    public void startIndicatorAnimation() {


        animationDuration = 1500;
        switchTextTime = 800;

        new CountDownTimer(animationDuration,600) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished never exceeds 1500, so secondsLeft is 0 or 1. Both values
                // are below switchTextTime of 800, so every tick swaps the texts.
                long secondsLeft = millisUntilFinished / 1000;

                if (secondsLeft < switchTextTime) {

                    if (showfirstText) {

                        indicatorText.animate()
                                .alpha(0.1f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // Visibility changes only when the fade ends, so the
                                        // fade-out is seen before the view leaves the layout.
                                        indicatorText.setVisibility(View.GONE);
                                    }
                                }).start();

                        indicatorText1.animate()
                                .alpha(0.9f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        indicatorText1.setVisibility(View.VISIBLE);
                                    }
                                }).setDuration(300).start();

                        // The next tick takes the else branch and fades the texts back the other
                        // way.
                        showfirstText = false;

                    } else {
                        indicatorText1.animate()
                                .alpha(0.1f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        indicatorText1.setVisibility(View.GONE);
                                    }
                                }).start();

                        indicatorText.animate()
                                .alpha(0.9f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        indicatorText.setVisibility(View.VISIBLE);
                                    }
                                }).setDuration(300).start();

                        showfirstText = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                // Each finished cycle resets the flag and starts a new timer, so the indicator
                // keeps looping until the screen is destroyed.
                showfirstText = true;
                if (!isDestroyed()) startIndicatorAnimation();

            }
        }.start();
    }


    public RelativeLayout indicatorLayout;
    public TextView continueText;
    public Dialog continueDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_share);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
         // findId binds every view field, and everything after this line in onCreate depends on
         // those fields being set.
         findId();


        // Non-premium users see the watermark, and a rewarded ad is preloaded for the
        // remove-watermark offer.
        if (!AdConfig.isPremium) {

            watermarkLayout.setVisibility(View.VISIBLE);
            loadRewardedAd();

        }else {
            watermarkLayout.setVisibility(View.GONE);
        }
          // Forgets any share copy from an earlier visit, so the first onResume has no file to
          // delete.
          AdConfig.sharedFile = null;
        // This flag is consumed once. After a return from an editor, the remove-ad controls and
        // the continue button are hidden and the image is fitted inside its view.
        if (AdConfig.returnFromEditor){
            watermarkImage.setVisibility(View.VISIBLE);
            removeAdLayout.setVisibility(View.GONE);
            AdConfig.returnFromEditor = false;
            continueText.setVisibility(View.GONE);
            removeAd.setVisibility(View.GONE);

            removeAdLayout.setVisibility(View.GONE);
            finalImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        else {
            watermarkImage.setVisibility(View.VISIBLE);

        }


        // Another one-shot flag: it hides the watermark image and the remove-ad controls, then
        // clears itself.
        if (AdConfig.removeAdHidden){
            watermarkImage.setVisibility(View.GONE);
            removeAdLayout.setVisibility(View.GONE);
            AdConfig.removeAdHidden = false;
        }

         // The rewarded-ad callbacks dismiss this dialog.
         progressDialog = new ProgressDialog(context);
         progressDialog.setMessage("Loading....");

        // Any "from" extra, whatever its value, hides the watermark layout.
        if (getIntent().hasExtra("from")){
            watermarkLayout.setVisibility(View.GONE);
        }

        // The watermark and the remove-ad icon both open the same remove-watermark offer.
        watermarkLayout.setOnClickListener(v-> {
            showRemoveAdDialog();
        });
        removeAd.setOnClickListener(v -> {
            showRemoveAdDialog();
        });

        // Shows the bitmap left in AdConfig by the screen that opened this one.
        finalImageView.setImageBitmap(AdConfig.sharedBitmap);
        // The banner follows AdConfig.adNetwork: exactly "Ad Mob" selects the AdMob view, and any
        // other value selects the Audience Network banner.
        if (AdConfig.adNetwork.equals("Ad Mob"))
        {
            loadAdMobBanner();
        }
        else
        {
            loadFacebookBanner();
        }
        // When AdConfig.showInterstitial is set, AdMob shows the interstitial held by MainActivity
        // or defers it. The other network only starts loading one here.
        if (AdConfig.showInterstitial)
        {
            Log.d("skdsds","true");
            if (AdConfig.adNetwork.equals("Ad Mob"))
            {
                showInterstitialOrDefer();
            }
            else
            {
                loadFacebookInterstitial();

            }
        }else
        {
            Log.d("skdsds","false");


        }
        continueText.setOnClickListener(v -> {
            // Both branches leave the watermark GONE before the capture. draw() skips children
            // that are not VISIBLE, so the next editor gets the image without it.
            if (watermarkLayout.getVisibility() == View.VISIBLE) {
                watermarkLayout.setVisibility(View.GONE);
                removeAdLayout.setVisibility(View.GONE);
            } else {
                watermarkLayout.setVisibility(View.GONE);
            }

             captureBitmap = captureView(captureLayout);

             AdConfig.sharedBitmap = captureBitmap;

            Log.d("sdfsdfdsf","sfc"+AdConfig.sharedBitmap);
            // The editors offered next read the image from AdConfig.sharedBitmap, which now holds
            // this capture without the watermark.
            showContinueDialog();

        });

        // useSavedBitmap replaces the displayed image with AdConfig.savedBitmap and hides the
        // watermark. It runs after the earlier setImageBitmap, so this image is the one shown.
        if (AdConfig.useSavedBitmap)
        {
            watermarkLayout.setVisibility(View.GONE);
            finalImageView.setImageBitmap(AdConfig.savedBitmap);
        }
        // The helper takes this activity as its RewardCallback and starts loading at once, so an
        // unlock ad can be loading before the continue dialog opens.
        premiumRewardHelper = new PremiumRewardHelper(this, this);
        premiumRewardHelper.load();
        // Starts the first indicator cycle; onFinish keeps restarting it until the activity is
        // destroyed.
        startIndicatorAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
          Log.d("sdfhsh","fjkdshfh");

        // Coming back from a share target deletes the temporary PNG written for that share. The
        // path stays in sharedFile, and a later delete attempt finds no file and does nothing.
        if (AdConfig.sharedFile!=null)
        {
            File file = new File(AdConfig.sharedFile.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }
    /**
     * Looks up every view this activity uses. It registers this activity as the click listener for
     * the image, the three app icons, share, home, download and back, which are the ids that
     * onClick switches on.
     */
    public final void findId() {
        finalImageView = findViewById(R.id.ivFinalImage);
        finalImageView.setOnClickListener(this);
        whatsappIcon = findViewById(R.id.iv_whatsapp);
        whatsappIcon.setOnClickListener(this);
        facebookIcon = findViewById(R.id.iv_facebook);
        facebookIcon.setOnClickListener(this);
        instagramIcon = findViewById(R.id.iv_instagram);
        instagramIcon.setOnClickListener(this);
        shareIcon = findViewById(R.id.iv_Share_More);
        shareIcon.setOnClickListener(this);
        homeText = findViewById(R.id.tv_home);
        homeText.setOnClickListener(this);
        downloadLayout = findViewById(R.id.ll_download);
        downloadLayout.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        bannerAdsLayout = findViewById(R.id.fb_ad_banner);
         continueText = findViewById(R.id.tv_continue);
         adView = findViewById(R.id.adView);
         removeAd = findViewById(R.id.iv_remove_Ad);
        removeAdLayout = findViewById(R.id.ll_remove_Ad);
        watermarkImage = findViewById(R.id.iv_watermark);
        captureLayout = findViewById(R.id.rl_main_download);
         indicatorText1 = findViewById(R.id.tv_indicator1);
         indicatorText = findViewById(R.id.tv_indicator);

         indicatorLayout = findViewById(R.id.rl_indicator);
        watermarkLayout = findViewById(R.id.ll_watermark);
    }

    /**
     * Every click on a registered view first deletes the previous share copy, then captures and,
     * except for back, home and the image, saves a fresh PNG, and only then switches on the view id.
     */
    @Override
    public void onClick(View view) {

        Log.d("dhjashdah", "dhsjhdjh" + AdConfig.sharedFile);
        // Deletes the copy left by the previous click before a new one is written.
        if (AdConfig.sharedFile!=null)
        {
            File file = new File(AdConfig.sharedFile.getPath());
            if (file.exists()) {
                file.delete();
            }

        }

         // The capture runs for every click, including back and home, and replaces the shared
         // bitmap.
         captureBitmap = captureView(captureLayout);
        AdConfig.sharedBitmap = captureBitmap;
        Log.d("fdjksjfs","ufduiyf"+AdConfig.sharedBitmap);

        Uri uri  = null;
        Uri fileUri = null;
        // The pattern yyyyMMdd_HHmmss names each saved PNG after the second of the click.
        String timeUri = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Back, home and the image itself share nothing, so they write no copy to the gallery.
        if (view != backButton && view != homeText && view != finalImageView)
        try {
              // On Android 10 and later this returns a content Uri, and below that a file Uri. The
              // path resolved from it is kept in sharedFile so the copy can be deleted later.
              uri = saveImageToGallery(ImageShareActivity.this, AdConfig.sharedBitmap, AppConstants3.folderName,timeUri + ".png");
            AdConfig.sharedFile = new File(FilePathResolver.getPath(this,uri));
            // FileProvider only returns a URI for files under a path declared for this authority.
            // A failed save leaves it null, so no stale copy is shared.
            fileUri = FileProvider.getUriForFile(
                    this,
                    getResources().getString(R.string.file_provider_authority),
                    AdConfig.sharedFile);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


         // Store listing link for this package, attached as text to every share.
         String app_url = "https://play.google.com/store/apps/details?id=" + getPackageName();

        // Built once and reused by the three app-specific cases, which differ only in setPackage.
        Intent intentws = new Intent(Intent.ACTION_SEND);
        intentws.setType("image/*");

        intentws.putExtra(Intent.EXTRA_TEXT, "Download this amazing app\n\n" + "Photo Collage Maker - Collage Photo Editor Created By : " + Uri.parse(app_url));
            // The stream is the FileProvider content URI: a file path is refused from Android 7 on.
            intentws.putExtra(Intent.EXTRA_STREAM, fileUri);

         switch (view.getId()) {

            case R.id.iv_Share_More:

                // The indicator is hidden while the launch is made and shown again right after,
                // because startActivity returns at once.
                indicatorLayout.setVisibility(View.GONE);
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Download this amazing app\n\n" + "Photo Collage Maker - Collage Photo Editor Create By : " + Uri.parse(app_url));
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // The chooser lists every app that accepts ACTION_SEND for an image, carrying the
                // saved copy as EXTRA_STREAM.
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                indicatorLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.back:
                // Back skipped the gallery write above, so it leaves no file behind.
                onBackPressed();
                break;

            case R.id.iv_whatsapp:
                 // setPackage limits the intent to one app. If that app is missing, startActivity
                 // throws ActivityNotFoundException, which is caught below.
                 try {
                     indicatorLayout.setVisibility(View.GONE);
                     // Lets the receiving app read the FileProvider content Uri passed in
                     // EXTRA_STREAM.
                     intentws.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                     intentws.setPackage("com.whatsapp");
                     startActivity(intentws);
                     indicatorLayout.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    // A failed launch deletes the copy that was written for it.
                    if (AdConfig.sharedFile!=null)
                    {
                        File file = new File(AdConfig.sharedFile.getPath());
                        if (file.exists()) {
                            file.delete();
                        }

                    }
                    Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_facebook:
               // Same launch pattern as the case above, with a different package and its own
               // not-installed message.
               try {
                   indicatorLayout.setVisibility(View.GONE);
                   intentws.setPackage("com.facebook.katana");
                   startActivity(intentws);
                   indicatorLayout.setVisibility(View.VISIBLE);

               } catch (Exception e) {
                   Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
            }
            break;

            case R.id.iv_instagram:
                try {
                    indicatorLayout.setVisibility(View.GONE);
                    intentws.setPackage("com.instagram.android");
                    startActivity(intentws);
                    indicatorLayout.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_download:
            {
                indicatorLayout.setVisibility(View.GONE);

                Log.d("fdjksjfs","11111f");
                Log.d("sjdsjdk","dksds"+watermarkImage.getVisibility());
                // Deletes the share copy written at the top of onClick, so a download leaves a
                // single file behind, and forgets it, as the download may take its name.
                if (AdConfig.sharedFile!=null)
                {
                    File file = new File(AdConfig.sharedFile.getPath());
                    if (file.exists()) {
                        file.delete();
                    }

                }
                AdConfig.sharedFile = null;


                Bitmap bitmap2;
                // The download saves AdConfig.savedBitmap when useSavedBitmap is set; otherwise it
                // takes a fresh capture of the same layout.
                if (AdConfig.useSavedBitmap)
                {
                    bitmap2 = AdConfig.savedBitmap;
                }

                else
                {

                    captureBitmap = captureView(captureLayout);
                    bitmap2 = captureBitmap;
                }

                AdConfig.sharedBitmap = bitmap2;
                Log.d("fdjksjfs","ufduiyf"+AdConfig.sharedBitmap);
                String timeDownload = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                // The returned Uri is not kept in sharedFile, so onResume() never deletes this
                // copy. A failed save is only logged, with no success dialog.
                try {
                   saveImageToGallery(ImageShareActivity.this, AdConfig.sharedBitmap, AppConstants3.folderName,timeDownload + ".png");
                    // The success dialog appears only after the write has returned without
                    // throwing.
                    showSaveDialog();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                indicatorLayout.setVisibility(View.VISIBLE);


            }
                break;
            case R.id.tv_home:
                // Home starts MainActivity and finishes this screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

        }
    }


    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap, drawing the view
     * and its visible children. It only works after layout, because a width or height of zero
     * makes createBitmap throw IllegalArgumentException. A 1080 by 1350 view needs 1080 * 1350 * 4
     * = 5,832,000 bytes.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the remove-watermark offer: a full-width dialog with a native ad slot, a buy-premium
     * card, an unlock-by-video button and a close icon. The native ad is requested each time the
     * dialog opens and fills the slot when it arrives. Any exception while building the dialog is
     * caught, and the offer is not shown.
     */
    private void showRemoveAdDialog() {
        try {


            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.remove_ad_alert);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent window background leaves only the layout's own drawing visible
            // around the card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            FrameLayout nativeAdViewHolder = dialog.findViewById(R.id.fl_adplaceholder);

            AdLoader nativeAdLoader;

                {
                    // Initialization is requested before each native load; the empty completion
                    // listener means the load does not wait for it.
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        }
                    });

                    AdLoader.Builder nativeBuilder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
                    nativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            // Inflated without a parent, bound, then swapped into the holder, so a
                            // later ad replaces the earlier one.
                            @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                            bindNativeAd(nativeAd, adView);
                            nativeAdViewHolder.removeAllViews();
                            nativeAdViewHolder.addView(adView);

                        }
                    });
                    nativeBuilder.withAdListener(new AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Log.d("sdhfjdhsh", "close");

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("sdhfjdhsh", "Fail" + loadAdError.getMessage());


                        }

                        @Override
                        public void onAdImpression() {
                            Log.d("sdhfjdhsh", "impression");

                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d("sdhfjdhsh", "Load");

                        }

                        @Override
                        public void onAdOpened() {
                            Log.d("sdhfjdhsh", "open");

                        }

                        @Override
                        public void onAdClicked() {
                            Log.d("sdhfjdhsh", "Click");

                        }


                    });
                    nativeAdLoader = nativeBuilder.build();
                    nativeAdLoader.loadAd(new AdRequest.Builder().build());
                }






            CardView buyPremium = dialog.findViewById(R.id.btn_unlock_all);
            FrameLayout unlockLayout = dialog.findViewById(R.id.btn_unlock);
            ImageView cancelImageView = dialog.findViewById(R.id.iv_close);
            // Listeners are attached after show(), but still inside this main-thread call, so no
            // click can arrive before they are set.
            dialog.show();

            buyPremium.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityBuyPremium.class);
                context.startActivity(intent);
                dialog.dismiss();
            });

            unlockLayout.setOnClickListener(v -> {
                // On the Ad Mob network the rewarded ad is shown and the dialog closes. On the
                // other network an Audience Network video is loaded and shown when ready, and the
                // dialog stays open.
                if (AdConfig.adNetwork.equals("Ad Mob"))
                {
                    showRewardedAd();
                    dialog.dismiss();
                }
                else
                {
                    showFacebookRewardedAd();

                }

            });
            cancelImageView.setOnClickListener(v -> {
                dialog.dismiss();

            });


        }catch (Exception ex)
        {

        }

}



    /**
     * Initializes the Audience Network SDK, creates a new rewarded video and starts loading it.
     * The video is shown from onAdLoaded, so the user waits for the load. Completing the video
     * hides the watermark image and the remove-ad layout, and every callback dismisses
     * progressDialog.
     */
    public void showFacebookRewardedAd(){
        AudienceNetworkAds.initialize(context);

        rewardedVideoAd = new RewardedVideoAd(context, "PLAYABLE#YOUR_PLACEMENT_ID");

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
                Toast.makeText(context, "Video is not availabale Try after sometime!", Toast.LENGTH_SHORT).show();
                // Rewarded video ad failed to load
                Log.e("TAG", "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();

                // Rewarded video ad is loaded and ready to be displayed
                Log.d("TAG", "Rewarded video ad is loaded and ready to be displayed!");
                rewardedVideoAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                progressDialog.dismiss();

                // Rewarded video ad clicked
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                progressDialog.dismiss();

                // Rewarded video ad impression
                Log.d("TAG", "Rewarded video ad impression logged!");

            }

            @Override
            public void onRewardedVideoCompleted() {
                progressDialog.dismiss();

                // Rewarded video played to the end: hide the watermark and remove-ad controls
                Log.d("TAG", "Rewarded video completed!");
                removeAdLayout.setVisibility(View.GONE);
                watermarkImage.setVisibility(View.GONE);

            }

            @Override
            public void onRewardedVideoClosed() {
                progressDialog.dismiss();

                // Rewarded video ad was closed
                Log.d("TAG", "Rewarded video ad closed!");
            }
        };

        // The listener is attached through the load config, so every callback above applies to
        // this single load.
        rewardedVideoAd.loadAd(
                rewardedVideoAd
                        .buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Hides the AdMob view and adds a new Audience Network banner, 50 high, to bannerAdsLayout.
     * The local adView shadows the field, which keeps pointing at the AdMob view. Each call adds
     * one more banner to the layout.
     */
    public void loadFacebookBanner()
    {
        adView.setVisibility(View.GONE);
        bannerAdsLayout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        bannerAdsLayout.addView(adView);
        adView.loadAd();
    }

    /**
     * The inverse of loadFacebookBanner: hides the Audience Network container and loads the
     * layout's AdMob banner with an empty request. The listener overrides only call super or do
     * nothing.
     */
    public void loadAdMobBanner()
    {
        bannerAdsLayout.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest_banner = new AdRequest.Builder().build();
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        adView.loadAd(adRequest_banner);
    }

    /**
     * Registers each asset view of ad_unified with the NativeAdView, fills the assets the ad
     * provides and hides the rest. A missing body, call-to-action, price, store, rating or
     * advertiser uses INVISIBLE and keeps its space, while a missing icon uses GONE and collapses.
     * setNativeAd comes last, once the assets are in place.
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }



        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    /**
     * Shows the interstitial held by the MainActivity instance. When that instance has none
     * loaded, it only records AdConfig.deferInterstitial = true. getInstance() must return a live
     * instance, because its result is used without a null check.
     */
    public void showInterstitialOrDefer()
    {
        if (MainActivity.getInstance().mInterstitialAd != null)
        {
            MainActivity.getInstance().showInterstitialAd(ImageShareActivity.this);
        }
        else
        {
            AdConfig.deferInterstitial = true;
        }
    }

    /**
     * Starts loading the MainActivity Audience Network interstitial when it exists and is not
     * loaded yet. Nothing is shown here.
     */
    public void loadFacebookInterstitial() {
        if (MainActivity.getInstance().interstitialAd != null) {
            if (!MainActivity.getInstance().interstitialAd.isAdLoaded()) {
                AdSettings.clearTestDevices();
                MainActivity.getInstance().interstitialAd.loadAd();
            }
        }

    }


    /**
     * Shows a non-cancelable success dialog that reuses the exit-dialog layout, with its buttons
     * relabelled Rate and Ok and a native ad slot that is INVISIBLE for premium users. Rate opens
     * the store page, and Ok runs the interstitial logic; both dismiss through exitAlertDialog.
     * Any exception is caught, and the dialog is skipped.
     */
    public final void showSaveDialog() {
        try {


            View dialogView = View.inflate(this, R.layout.dialog_exit_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            TextView textView = dialogView.findViewById(R.id.dialog_heading);
            textView.setText("save sucessfully");

            FrameLayout nativeAdViewHolder = dialogView.findViewById(R.id.fl_adplaceholder);

            if (AdConfig.isPremium)
                nativeAdViewHolder.setVisibility(View.INVISIBLE);
            else
                {
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        }
                    });

                    AdLoader.Builder nativeBuilder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
                    nativeBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                            bindNativeAd(nativeAd, adView);
                            nativeAdViewHolder.removeAllViews();
                            nativeAdViewHolder.addView(adView);

                        }
                    });
                    nativeBuilder.withAdListener(new AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Log.d("sdhfjdhsh", "close");

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("sdhfjdhsh", "Fail" + loadAdError.getMessage());


                        }

                        @Override
                        public void onAdImpression() {
                            Log.d("sdhfjdhsh", "impression");

                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d("sdhfjdhsh", "Load");

                        }

                        @Override
                        public void onAdOpened() {
                            Log.d("sdhfjdhsh", "open");

                        }

                        @Override
                        public void onAdClicked() {
                            Log.d("sdhfjdhsh", "Click");

                        }


                    });
                    AdLoader nativeAdLoader = nativeBuilder.build();
                    nativeAdLoader.loadAd(new AdRequest.Builder().build());
                }



            TextView rateApp = dialogView.findViewById(R.id.exit_app);
            rateApp.setText("Rate");
            TextView okButton = dialogView.findViewById(R.id.cancel_app);
            okButton.setText("Ok");

            rateApp.setOnClickListener(v -> {
                try {
                    // The market: scheme opens the store app. When no activity handles it,
                    // AdConfig.rateUrl is opened instead.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.rateUrl)));
                }
                exitAlertDialog.dismiss();
            });

            okButton.setOnClickListener(v -> {
                // Cleared first, so showInterstitialOrDefer sets it again only if there is still
                // no loaded ad.
                AdConfig.deferInterstitial =false;
                if (AdConfig.adNetwork.equals("Ad Mob"))
                {
                    showInterstitialOrDefer();
                }
                else
                {
                    loadFacebookInterstitial();

                }
                exitAlertDialog.dismiss();
            });

            exitAlertDialog = builder.create();
            // Back and outside touches are ignored, so only Rate or Ok closes the dialog.
            exitAlertDialog.setCancelable(false);
            exitAlertDialog.show();


        }catch (Exception ex)
        {

        }

    }

    /**
     * Writes the bitmap as a PNG into Pictures/folderName and returns its Uri. From Android 10
     * (API 29) that is a MediaStore content Uri; below that it is a file Uri for a file that has
     * been media-scanned. It throws IOException when the MediaStore insert returns null or
     * compress fails, and any throwable closes the stream first and is rethrown.
     */
    public final Uri saveImageToGallery(Context context, Bitmap bitmap, String folderName, String displayName)
            throws IOException {

             Log.e("filenm", "" + displayName);
        File f = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "girl");


        mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + AppConstants3.folderName);

        // This pre-check always uses AppConstants3.folderName, not the folderName parameter.
        // mkdir() creates one level only, so Pictures must already exist.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();

        }

            // uri and file start null, and exactly one branch below opens out.
            Uri uri = null;

            OutputStream         out                  = null;
            File                 file                 = null;

        // API 29+ writes through MediaStore; older versions write the file directly and scan it afterwards.
        try
          {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = context.getContentResolver();

                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH places the entry under Pictures/folderName, and MediaStore creates
                // the folder, so this branch needs no mkdir.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null Uri means no row was created and there is nothing to write to, so the
                // save fails with an IOException.
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                out = resolver.openOutputStream(uri);
                file = null;
            }

            else   {
                mediaStorageDir = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                                + File.separator + folderName);

                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdir();

                }

                // A file with the same display name in that folder is truncated and overwritten by
                // FileOutputStream.
                file = new File(mediaStorageDir, displayName);
                out = new FileOutputStream(file);
                uri = null;

            }

            // PNG is lossless, so the quality of 100 has no effect on the output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {

                throw new IOException("Failed to save bitmap.");
            }
            out.flush();
        }

        catch (Throwable e) {
            // Closes the stream on any failure and then rethrows the original error. Java's
            // precise rethrow keeps this within the IOException throws clause.
            if (out != null) {
                out.close();
            }
            throw e;
        }
            // On success the stream is closed here, after the try block.
            out.close();
                if (file != null){
                    // Only the pre-Android-10 branch has a File. The scan makes the new file
                    // visible to gallery apps, and the return value becomes its file Uri.
                    MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
                    uri = Uri.fromFile(file);

                }

            return uri;
    }

    /**
     * Requests an AdMob rewarded ad. The callback stores it in rewardedAd, or sets rewardedAd to
     * null on failure; nothing is shown here.
     */
    public void loadRewardedAd() {
         Log.d("ujuuj","initialize");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, getResources().getString(R.string.admob_reward_ad),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                         Log.d("klcxck",loadAdError.getMessage());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("klcxck","Ad was loaded.");

                    }
                });
    }
    /**
     * Shows rewardedAd when one is loaded, and earning the reward hides the watermark and the
     * remove-ad controls. Dismissal or a failed show drops the ad and starts loading the next one.
     * Without a loaded ad, the watermark layout is hidden at once.
     */
    public void showRewardedAd() {

        if (rewardedAd != null) {
            rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem)
                {
                    Log.d("klcxck","The user earned the reward.");

                    progressDialog.dismiss();

                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();

                    removeAdLayout.setVisibility(View.GONE);
                    watermarkImage.setVisibility(View.GONE);
                    watermarkLayout.setVisibility(View.GONE);

                }
            });
            rewardedAd.setFullScreenContentCallback(new FullScreenCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    progressDialog.dismiss();

                    Log.d("klcxck","Ad was shown.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    progressDialog.dismiss();

                    Log.d("klcxck","Ad was dismissed.");
                    // A rewarded ad shows once: the next unlock needs a new one.
                    rewardedAd = null;
                    // Starts loading the replacement right away, so the next unlock can have an ad
                    // ready.
                    loadRewardedAd();

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull unnamed.AdError adError) {
                    Log.d("klcxck","Ad failed to show.");
                    progressDialog.dismiss();
                    rewardedAd = null;
                    loadRewardedAd();
                    Toast.makeText(context,"Video is not availabale Try after sometime!",Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            progressDialog.dismiss();
            watermarkLayout.setVisibility(View.GONE);
            Log.d("klcxck", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Gates the three premium editors. Premium users go straight to onRewardGranted. Others get a
     * dialog with close, buy-premium and unlock-by-ad buttons; unlock shows the ad only when the
     * helper is ready, and otherwise requests a new load and leaves the dialog open so a later tap
     * can succeed.
     */
    private void showPremiumDialog(String effect) {
        // A premium user has these editors unlocked.
        if (AdConfig.isPremium) {
            // Set before onRewardGranted runs, because that method only reads this field.
            pendingEffect = effect;
            onRewardGranted();
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_premium_unblock);
        // Not cancelable by back or an outside touch, so only the dialog's buttons close it.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        ImageView btnClose = dialog.findViewById(R.id.iv_close);
        ImageView crownIcon = dialog.findViewById(R.id.iv_crown);
        ImageView instaIcon = dialog.findViewById(R.id.iv_insta);
        FrameLayout btnUnlock = dialog.findViewById(R.id.btn_unlock);
        FrameLayout btnUnlockAll= dialog.findViewById(R.id.btn_unlock_all);


        /* Shake the crown icon */
        Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
        crownIcon.startAnimation(shakeAnim);

        /* Load the lock animation into the Instagram icon */
        Glide.with(context).load(R.raw.lock_insta).into(instaIcon);

        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnUnlockAll.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityBuyPremium.class);
            startActivity(intent);
            dialog.dismiss();
        });

        btnUnlock.setOnClickListener(v -> {
            if (premiumRewardHelper.isReady()) {
                // Stored before show(), so onRewardGranted knows which editor to open when the
                // reward arrives.
                pendingEffect = effect;
                premiumRewardHelper.show();
                dialog.dismiss();
            } else {
                premiumRewardHelper.load();
            }
        });
    }

    /**
     * Opens the editor named by pendingEffect with AdConfig.sharedBitmap, passed both as the
     * editor's static source and as a saved session image, then finishes this screen. Neon and
     * drip clear the previous session and its image first. Any other value returns and keeps this
     * screen open.
     */
    @Override
    public void onRewardGranted() {
          if (pendingEffect.equals("WINGS_EFFECT")) {
            WingsActivity.setSourceBitmap(AdConfig.sharedBitmap);
            EffectSessionHelper.saveSessionBitmap(this, AdConfig.sharedBitmap);
            Intent intent = new Intent(context, WingsActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one
            // included, before the editor starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (pendingEffect.equals("NEON_EFFECT")) {
            EffectSessionHelper.clearSession(this, null);
            EffectSessionHelper.clearSessionImage(this, null);
            NeonActivity.setSourceBitmap(AdConfig.sharedBitmap);
            EffectSessionHelper.saveSessionBitmap(this, AdConfig.sharedBitmap);
            Intent intent = new Intent(context, NeonActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (pendingEffect.equals("DRIP_EFFECT")) {
            EffectSessionHelper.clearSession(this, null);
            EffectSessionHelper.clearSessionImage(this, null);
            DripEffectActivity.setSourceBitmap(AdConfig.sharedBitmap);
            EffectSessionHelper.saveSessionBitmap(this, AdConfig.sharedBitmap);
            Intent intent = new Intent(context, DripEffectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
              return;
        }
        // Runs after startActivity, so the enter and exit animations apply to this switch.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Nothing happens here; pendingEffect keeps its value until the next unlock tap replaces it.
     */
    @Override
    public void onRewardFailed() {
    }

    @Override
    public void onRewardDismissed() {
    }

    /**
     * Fills a full-width dialog with editor choices for the captured image. Each free choice hands
     * AdConfig.sharedBitmap to its editor in the way that editor reads it, then finishes this
     * screen. Wings, neon and drip go through showPremiumDialog instead.
     */
    public void showContinueDialog() {
        Log.d("bsxs","sjasj1");
        continueDialog = new Dialog(context);
        continueDialog.setContentView(R.layout.continue_alert_raw);
        continueDialog.getWindow().setGravity(Gravity.CENTER);
        continueDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new  WindowManager.LayoutParams();
        // Copying the current attributes keeps gravity and the other window settings; only width
        // and height change.
        lp.copyFrom(continueDialog.getWindow().getAttributes());
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        continueDialog.getWindow().setAttributes(lp);

        TextView tv_continue_pe= continueDialog.findViewById(R.id.tv_c_pe);
        TextView tv_continue_wings= continueDialog.findViewById(R.id.tv_c_wings);
        TextView tv_continue_neon= continueDialog.findViewById(R.id.tv_c_neon);
        TextView tv_continue_pix= continueDialog.findViewById(R.id.tv_c_pix);
        TextView tv_continue_bw= continueDialog.findViewById(R.id.tv_c_bw);
        TextView tv_continue_blur= continueDialog.findViewById(R.id.tv_c_blur);
        TextView tv_continue_fc= continueDialog.findViewById(R.id.tv_c_fc);
        TextView tv_continue_motion= continueDialog.findViewById(R.id.tv_c_motion);
        TextView tv_continue_drip= continueDialog.findViewById(R.id.tv_c_drip);
        TextView tv_continue_spe= continueDialog.findViewById(R.id.tv_c_spe);
        TextView tv_continue_pf= continueDialog.findViewById(R.id.tv_c_pf);
        ImageView iv_close_dia= continueDialog.findViewById(R.id.iv_closeDia);

            iv_close_dia.setOnClickListener(view -> {
            continueDialog.dismiss();
        });

        tv_continue_pe.setOnClickListener(view -> {
              Log.d("sdfsdfdsf","sfc"+AdConfig.sharedBitmap);
            // The photo editor reads its input from PhotoEditorData.editBitmap.
            PhotoEditorData.editBitmap =AdConfig.sharedBitmap;
            Intent i = new Intent(context, PEActivityEditPhoto.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        });



        tv_continue_drip.setOnClickListener(v -> {
               showPremiumDialog("DRIP_EFFECT");
        });
        tv_continue_motion.setOnClickListener(v -> {
             // The previous effect session is cleared before this bitmap is stored, so the motion
             // editor starts from this image.
             EffectSessionHelper.clearSession(this, null);
            EffectSessionHelper.clearSessionImage(this, null);
            MotionEffectActivity.setSourceBitmap(AdConfig.sharedBitmap);
            EffectSessionHelper.saveSessionBitmap(this, AdConfig.sharedBitmap);
            Intent intent = new Intent(context, MotionEffectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });
        tv_continue_fc.setOnClickListener(v -> {
             EffectSessionHelper.clearSession(this, null);
            EffectSessionHelper.clearSessionImage(this, null);
            FramesActivity.setSourceBitmap(AdConfig.sharedBitmap);
            EffectSessionHelper.saveSessionBitmap(this, AdConfig.sharedBitmap);
            Intent intent = new Intent(context, FramesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });

        tv_continue_blur.setOnClickListener(v -> {
             // Blur, colour splash and the frame category screen read AdConfig.effectBitmap. Blur
             // starts without the task-clearing flags, so only this activity is finished and
             // earlier ones stay in the task.
             AdConfig.effectBitmap = AdConfig.sharedBitmap;
            Intent intent = new Intent(ImageShareActivity.this, BlurActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });

        tv_continue_bw.setOnClickListener(v -> {
            AdConfig.effectBitmap = AdConfig.sharedBitmap;
            Intent intent = new Intent(ImageShareActivity.this, ColorSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });

        tv_continue_pf.setOnClickListener(v -> {
            AdConfig.effectBitmap = AdConfig.sharedBitmap;
            Intent intent = new Intent(ImageShareActivity.this, PF_ActivitySelectCategory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });
        tv_continue_wings.setOnClickListener(v -> {
            showPremiumDialog("WINGS_EFFECT");
        });
        tv_continue_neon.setOnClickListener(v -> {
            showPremiumDialog("NEON_EFFECT");
        });
        tv_continue_pix.setOnClickListener(v -> {
            // PixLab gets the bitmap through its static setter and opens with an extra under the
            // "FromMain" key.
            PixLabActivity.setSourceBitmap(AdConfig.sharedBitmap);
            Intent intent = new Intent(ImageShareActivity.this, PixLabActivity.class);
            intent.putExtra("FromMain", getString(R.string.txt_gallery));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        });

        // All listeners are attached before the dialog is shown.
        continueDialog.show();

    }



}
