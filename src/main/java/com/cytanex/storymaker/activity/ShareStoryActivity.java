/*
 * Previews a finished story, saves it as a JPEG in a public Pictures subfolder and hands it to
 * other apps through a FileProvider content uri, with ads for users who are not premium. It runs
 * in one of two modes chosen by the FromCreation extra: for an existing file it loads that file
 * and offers deletion, otherwise it shows the in-memory story bitmap and writes a file on the
 * first save or share. saveBitmap is the hub: imageSaving makes only the first successful call
 * write the file, while showAdAfterSave and showTemplateAd, set by the click handlers around their
 * calls, decide which ad dialog appears. watermarkEnabled chooses between capturing the wrapper
 * view as drawn and saving the raw story bitmap, and the remove-watermark dialog clears it. A
 * self-restarting CountDownTimer alternates two labels until onDestroy cancels it.
 */
package com.cytanex.storymaker.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyles;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdConfig;
import unnamed.AdError;
import unnamed.AdEventListener;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.AnimIds;
import unnamed.AppUtils;
import unnamed.BitmapUtils2;
import unnamed.CacheHelper;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.LayoutIds;
import unnamed.LoadAdError;
import unnamed.LoadingDialog;
import unnamed.NativeAd;
import unnamed.R;
import unnamed.OnUserEarnedRewardListener;
import unnamed.RewardItem;
import unnamed.RewardedAd;
import unnamed.RewardedAdLoadCallback;
import unnamed.ScreenUtils;
import unnamed.StringIds;
import unnamed.StyleIds;
import unnamed.ViewIds;

public class ShareStoryActivity extends AppCompatActivity {

    /**
     * imageSaved shows the story; fab_trash appears only for an existing file, and fab_save's row
     * only for a new story.
     */
    public ImageView imageSaved, fab_trash, fab_save;
    public RelativeLayout rl_wrapper;
    public LinearLayout ll_saveImage, ll_watermark, ll_btn_watermark;
    public TextView tv_removeWatermark;

    //Views
    public TextView primaryLabel, secondaryLabel;
    /**
     * Hidden while a save or share runs and shown again at the end of each handler.
     */
    public RelativeLayout shareButtonsLayout;

    //Utility variables
    public int timerDuration, tickThreshold, screenWidth, screenHeight, wrapperWidth, wrapperHeight, centerX, centerY, homeRequested = 0;
    /**
     * Content uri of the file that share targets receive; init sets it in creation mode,
     * saveBitmap sets it otherwise, so it stays null until a save succeeds.
     */
    public Uri shareUri;
    /**
     * saveDirectory is resolved only in the non-creation branch of init, which is the only mode
     * that calls saveBitmap.
     */
    public String saveDirectory, savedImageName;
    /**
     * True when the next label tick should fade the primary label out; cycleLabels resets it on
     * each finish.
     */
    public boolean showPrimaryLabel = true;
    public Intent shareIntent;
    public Dialog templateAdDialog;
    /**
     * Replaced by a new timer on every cycle, so it always refers to the one onDestroy must
     * cancel.
     */
    public CountDownTimer labelTimer;

    //Booleans
    public boolean paused, showTemplateAd, imageSaving, showAdAfterSave, watermarkEnabled = true;
    /**
     * Starts at the creation time of the activity, so recordInteraction will not move it during
     * the first 3000 ms.
     */
    public long lastClickTime = System.currentTimeMillis();

    //FromCreation
    public File savedImageFile;
    /**
     * The file written by the last successful saveBitmap call; later calls that skip writing
     * rebuild shareUri from it.
     */
    public File outputFile;
    /**
     * Set from the FromCreation extra; when true the screen works on an existing file and no share
     * handler calls saveBitmap.
     */
    public boolean fromCreation;

    public Dialog watermarkDialog, saveAdDialog;

    public final String logTag = "RewardedAd";

    /**
     * Null while no rewarded ad is loaded or after one has been dismissed; the watermark confirm
     * button tests it.
     */
    public RewardedAd rewardedAd;

    public Context context;
    public AppCompatActivity activityRef;

    //Ads
    public AdView bannerAd;
    /**
     * Null when none is loaded; loadInterstitialAd returns early while it holds an ad, so one load
     * is in flight at a time.
     */
    public InterstitialAd interstitialAd;
    public CacheHelper cacheHelper;


    /**
     * Must run after setContentView and after context is assigned, because it looks up views and
     * passes context to Glide. The FromCreation and savedImageFile extras pick the mode: creation
     * mode shows the trash button, hides the save and watermark controls and loads the file with
     * Glide; the other mode shows BitmapUtils2.storyBitmap and resolves saveDirectory for later
     * saves.
     */
    public final void init() {

        primaryLabel = findViewById(ViewIds.label_primary);
        secondaryLabel = findViewById(ViewIds.label_secondary);
        shareButtonsLayout = findViewById(ViewIds.layout_share_buttons);

        //Initialize screen variables
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        //Get wrapper width and height
        rl_wrapper.post(new Runnable() {
            @Override
            public void run() {
                wrapperHeight = rl_wrapper.getMeasuredHeight();
                // Width is height times 0.5625, a 9:16 ratio; for a measured height of 1600 the
                // width is 900.
                double wrapperWidthD = wrapperHeight;
                wrapperWidthD *= 0.5625;
                wrapperWidth = (int) wrapperWidthD;
                // When the 9:16 width would not fit, the width is capped at 90% of the screen and
                // the height follows at 16:9; with a screen 1000 wide and a height of 2000, the
                // width 1125 is too wide, so the frame becomes 900 wide and about 1600 high,
                // truncated by the cast.
                if (wrapperWidth >= screenWidth) {
                    wrapperWidth = screenWidth * 90 / 100;
                    wrapperWidthD = wrapperWidth;
                    wrapperWidthD *= 1.7777777777777777;
                    wrapperHeight = (int) wrapperWidthD;
                }

                //Resize the wrapper to a 9:16 frame
                ViewGroup.LayoutParams params = rl_wrapper.getLayoutParams();
                params.width = wrapperWidth;
                params.height = wrapperHeight;
                rl_wrapper.setLayoutParams(params);

                // Center taken from the view's position and the size it reports at this moment.
                centerX = (int) (rl_wrapper.getX() + (rl_wrapper.getWidth() / 2));
                centerY = (int) (rl_wrapper.getY() + (rl_wrapper.getHeight() / 2));
            }
        });

        // Drawing cache is enabled so the save and share handlers can read the wrapper as drawn
        // through getDrawingCache when the watermark is kept.
        rl_wrapper.setDrawingCacheEnabled(true);
        rl_wrapper.buildDrawingCache(true);
        fromCreation = getIntent().getBooleanExtra("FromCreation", false);
        // getExtras is dereferenced directly, so the activity expects an extras bundle in both
        // modes.
        savedImageFile = (File) getIntent().getExtras().get("savedImageFile");
        if (fromCreation) {
            fab_trash.setVisibility(View.VISIBLE);
            ll_saveImage.setVisibility(View.GONE);
            ll_watermark.setVisibility(View.GONE);
            ll_btn_watermark.setVisibility(View.GONE);
            if (savedImageFile.getAbsolutePath() != null) {
                Glide.with(context).load(savedImageFile).into(imageSaved);
                // In creation mode the uri is ready at once, so the share buttons work without any
                // save.
                shareUri = contentUri(savedImageFile);
            }
        } else {
            imageSaved.setImageBitmap(BitmapUtils2.storyBitmap);
            // Folder named by folder_name under the shared Pictures directory; saveBitmap creates
            // it if it is missing.
            saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + getString(StringIds.folder_name)).getAbsolutePath();
            ll_saveImage.setVisibility(View.VISIBLE);
            fab_trash.setVisibility(View.GONE);
        }

    }

    /**
     * Static helpers that the anonymous ad callbacks use to reach this activity's rewarded ad;
     * setRewardedAd returns the value it stores.
     */
    public static void reloadRewardedAd(ShareStoryActivity activity) {
        activity.loadRewardedAd();
    }

    public static RewardedAd getRewardedAd(ShareStoryActivity activity) {
        return activity.rewardedAd;
    }

    public static RewardedAd setRewardedAd(ShareStoryActivity activity, RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
        return rewardedAd;
    }

    /**
     * Starts an asynchronous rewarded ad load. On success the ad is stored and given a full-screen
     * callback, and on failure the field is cleared and a new load starts at once. Either way the
     * LoadingDialog is dismissed, which ends the wait begun by the watermark confirm button.
     */
    public final void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, getResources().getString(StringIds.rewarded_ad_unit_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                super.onAdFailedToLoad(loadAdError);
                Log.d(logTag, loadAdError.getMessage());
                // Clearing the field makes the confirm button take its no-ad branch until a later
                // load succeeds.
                setRewardedAd(ShareStoryActivity.this, null);
                LoadingDialog.getInstance().dismiss();
                reloadRewardedAd(ShareStoryActivity.this);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                super.onAdLoaded(ad);
                setRewardedAd(ShareStoryActivity.this, ad);
                LoadingDialog.getInstance().dismiss();
                Log.d(logTag, "Ad was loaded.");
                // The callback is attached to each newly loaded ad, because every load returns a
                // new RewardedAd.
                getRewardedAd(ShareStoryActivity.this).setFullScreenContentCallback(new FullScreenCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(logTag, "Ad was dismissed.");
                        // A shown ad is not reused; the field stays null until the next load,
                        // which a tap on the watermark control or a failed load starts.
                        setRewardedAd(ShareStoryActivity.this, null);


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(logTag, "Ad failed to show.");
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(logTag, "Ad was shown.");
                        // Once the ad covers the screen, the watermark dialog and the loading
                        // overlay are closed behind it.
                        watermarkDialog.dismiss();
                        LoadingDialog.getInstance().dismiss();
                    }
                });

            }
        });
    }

    /**
     * A 1500 ms timer with a 600 ms interval. Dividing the remaining time by 1000 gives whole
     * seconds (1 or 0 here), which are always below tickThreshold, so every tick passes the check.
     * The first tick fades in the secondary label and clears showPrimaryLabel. Later ticks fade
     * the primary label back in. onFinish restores the flag and starts a new timer, so the cycle
     * repeats until onDestroy cancels the current timer.
     */
    public void cycleLabels() {
        timerDuration = 1500;
        tickThreshold = 800;
        labelTimer = new CountDownTimer(timerDuration, 600) {

            @Override
            public void onTick(long millisUntilFinished) {
                millisUntilFinished /= 1000;
                if (millisUntilFinished < tickThreshold) {
                    if (showPrimaryLabel) {
                        primaryLabel.animate().alpha(0.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                primaryLabel.setVisibility(View.GONE);
                            }
                        }).start();
                        secondaryLabel.animate().alpha(0.9f).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                secondaryLabel.setVisibility(View.VISIBLE);
                            }
                        }).setDuration(300).start();
                    } else {
                        secondaryLabel.animate().alpha(0.1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                secondaryLabel.setVisibility(View.GONE);
                            }
                        }).start();
                        primaryLabel.animate().alpha(0.9f).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                primaryLabel.setVisibility(View.VISIBLE);
                            }
                        }).setDuration(300).start();
                    }
                    showPrimaryLabel = false;
                }
            }

            @Override
            public void onFinish() {
                showPrimaryLabel = true;
                cycleLabels();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Back ends the activity directly, with no ad or confirmation.
        finish();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // recordInteraction only updates lastClickTime and does not block the close.
        recordInteraction();
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_share_story);
        ButterKnife.bind(this);
        context = ShareStoryActivity.this;
        // Premium users never load the interstitial, banner or rewarded ads, and their story
        // carries no watermark.
        if (AdConfig.isPremium) {
            ll_watermark.setVisibility(View.GONE);
            ll_btn_watermark.setVisibility(View.GONE);
            watermarkEnabled = false;
        } else {
            ll_watermark.setVisibility(View.VISIBLE);
            loadInterstitialAd();
            loadBannerAd();
            loadRewardedAd();
        }
        // paused tracks the lifecycle: false on create and resume, true on pause, stop and
        // destroy.
        paused = false;
        activityRef = ShareStoryActivity.this;
        cacheHelper = new CacheHelper(getApplicationContext());
        init();
        cycleLabels();


        // Save button for a new story. showAdAfterSave is raised before saving so the first write
        // opens the saved dialog. showTemplateAd is raised only after the call, so this press does
        // not open the share-ad dialog, but a second press finds the file already written and
        // opens that dialog instead of writing again.
        fab_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareButtonsLayout.setVisibility(View.GONE);
                showAdAfterSave = true;
                if (watermarkEnabled) {
                    // With the watermark kept, the wrapper's drawing cache is scaled to 2160 by
                    // 3840 and kept in BitmapUtils2.capturedBitmap before saving; without it the
                    // raw story bitmap is written.
                    BitmapUtils2.capturedBitmap = BitmapUtils2.scaleBitmap(rl_wrapper.getDrawingCache(), 2160, 3840, true);
                    saveBitmap(BitmapUtils2.capturedBitmap);
                } else {
                    saveBitmap(BitmapUtils2.storyBitmap);
                }

                showTemplateAd = true;
                shareButtonsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Opens the remove-watermark dialog with a native ad in it. Cancel closes it, confirm
        // tries to show the rewarded ad, and premium opens the purchase screen.
        ll_watermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh rewarded ad load starts each time the dialog opens, and its result
                // replaces the stored ad when it arrives.
                reloadRewardedAd(ShareStoryActivity.this);
                watermarkDialog = new Dialog(context, StyleIds.dialog_style);
                final View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_remove_watermark, null);
                AppUtils.setupDialog(context, watermarkDialog, dialogView, true);

                // The native ad fills template_watermark inside this dialog's own view whenever it
                // arrives, even after the dialog is closed.
                AdLoader.Builder builder = new AdLoader.Builder(context, getString(StringIds.native_ad_unit_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        NativeTemplateStyles styles = new NativeTemplateStyles.Builder().build();
                        TemplateView template = dialogView.findViewById(ViewIds.template_watermark);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                });

                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

                dialogView.findViewById(ViewIds.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermarkDialog.dismiss();
                    }
                });

                dialogView.findViewById(ViewIds.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermarkDialog.dismiss();
                        // The loading overlay stays up until an ad callback or the no-ad branch
                        // dismisses it.
                        LoadingDialog.getInstance().show(ShareStoryActivity.this);
                        if (getRewardedAd(ShareStoryActivity.this) != null) {
                            getRewardedAd(ShareStoryActivity.this).show(ShareStoryActivity.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    // Clearing imageSaving lets the next save or share write a new
                                    // file from the raw story bitmap instead of reusing a
                                    // watermarked one.
                                    watermarkEnabled = false;
                                    imageSaving = false;
                                    ll_watermark.setVisibility(View.GONE);
                                    ll_btn_watermark.setVisibility(View.GONE);
                                    // Handle the reward.
                                    Log.d(logTag, "The user earned the reward.");
                                    int rewardAmount = rewardItem.getAmount();
                                    String rewardType = rewardItem.getType();
                                    Log.e("reward", "amount : " + String.valueOf(rewardAmount));
                                }
                            });
                        } else {
                            // With no ad loaded, the watermark is removed anyway and a new load is
                            // started for later.
                            watermarkEnabled = false;
                            imageSaving = false;
                            ll_watermark.setVisibility(View.GONE);
                            ll_btn_watermark.setVisibility(View.GONE);
                            Log.d(logTag, "The rewarded ad wasn't ready yet.");
                            LoadingDialog.getInstance().dismiss();
                            reloadRewardedAd(ShareStoryActivity.this);
                        }
                    }
                });

                dialogView.findViewById(ViewIds.btn_premium).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ActivityBuyPremium.class);
                        context.startActivity(intent);
                        watermarkDialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the current timer ends the chain, because only onFinish starts the next one.
        labelTimer.cancel();
        paused = true;
    }

    /**
     * Shares to one fixed app package through AppUtils.shareToApp with a caption naming the app
     * and its store page. In creation mode the existing uri is sent as is. Otherwise
     * showTemplateAd is cleared so this saveBitmap call does not open the share-ad dialog, and the
     * image is saved (or shareUri is rebuilt from outputFile if a file already exists) before
     * sharing.
     */
    @OnClick(R.id.fab_facebook)
    public void onFacebookClick() {
        shareButtonsLayout.setVisibility(View.GONE);
        if (fromCreation) {
            AppUtils.shareToApp(ShareStoryActivity.this, "com.facebook.katana", "Create by " + getString(StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), shareUri);
        } else {
            showTemplateAd = false;
            if (!watermarkEnabled) {
                saveBitmap(BitmapUtils2.storyBitmap);
                AppUtils.shareToApp(ShareStoryActivity.this, "com.facebook.katana", "Create by " + getString(StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), shareUri);
            } else {
                // Same capture as the save button: the wrapper with its watermark, scaled to 2160
                // by 3840.
                BitmapUtils2.capturedBitmap = BitmapUtils2.scaleBitmap(rl_wrapper.getDrawingCache(), 2160, 3840, true);
                saveBitmap(BitmapUtils2.capturedBitmap);
                AppUtils.shareToApp(ShareStoryActivity.this, "com.facebook.katana", "Create by " + getString(StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), shareUri);
            }
        }
        shareButtonsLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_home)
    public void onHomeClick() {
        // navigateHome acts only when homeRequested is 1, and this is where it is set.
        homeRequested = 1;
        navigateHome();
    }

    /**
     * Sends an ACTION_SEND image intent aimed at a single package. startActivity throws when no
     * installed activity matches, so each branch catches that and shows a "No Such App" toast
     * instead.
     */
    @OnClick(R.id.fab_instagram)
    public void onInstagramClick() {
        shareButtonsLayout.setVisibility(View.GONE);
        Intent shareIntent;
        if (fromCreation) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            try {
                shareIntent.setPackage("com.instagram.android");
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(context, "No Such App", Toast.LENGTH_SHORT).show();
            }
        } else {
            // showTemplateAd is cleared so the save below writes or reuses the file without
            // opening the share-ad dialog.
            showTemplateAd = false;
            if (watermarkEnabled) {
                BitmapUtils2.capturedBitmap = BitmapUtils2.scaleBitmap(rl_wrapper.getDrawingCache(), 2160, 3840, true);
                saveBitmap(BitmapUtils2.capturedBitmap);
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "No Such App", Toast.LENGTH_SHORT).show();
                }
            } else {
                saveBitmap(BitmapUtils2.storyBitmap);
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(context, "No Such App", Toast.LENGTH_SHORT).show();
                }
            }

        }
        shareButtonsLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fab_other)
    public void onOtherClick() {
        // Opens the system chooser so the user picks the target app; the image type is set once
        // after the branches, so it applies in every mode.
        shareButtonsLayout.setVisibility(View.GONE);
        if (fromCreation) {
            shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Create by https://play.google.com/store/apps/details?id=" + getPackageName());
        } else {
            // As in the other share handlers, a second share reuses the file already written and
            // only rebuilds shareUri.
            showTemplateAd = false;
            if (!watermarkEnabled) {
                saveBitmap(BitmapUtils2.storyBitmap);
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Create by https://play.google.com/store/apps/details?id=" + getPackageName());
            } else {
                BitmapUtils2.capturedBitmap = BitmapUtils2.scaleBitmap(rl_wrapper.getDrawingCache(), 2160, 3840, true);
                saveBitmap(BitmapUtils2.capturedBitmap);
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Create by https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        }
        // The type is set after the branches because every branch builds a new Intent without one.
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(StringIds.share_chooser_title)));
        shareButtonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    @OnClick(R.id.fab_trash)
    public void onTrashClick() {
        recordInteraction();

        // Confirmation dialog before deleting an existing story file.
        final Dialog dialog = new Dialog(this, StyleIds.dialog_style);
        View inflate = LayoutInflater.from(this).inflate(LayoutIds.dialog_delete, null);
        AppUtils.setupDialog(this, dialog, inflate, true);
        inflate.findViewById(ViewIds.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(ViewIds.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The media scanner broadcast is sent only when the delete succeeds, so the
                // gallery drops the entry; the screen closes whatever the result.
                if (savedImageFile.delete()) {
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedImageFile)));
                }
                onBackPressed();
            }
        });
    }

    /**
     * Same flow as the Facebook handler, aimed at a different package.
     */
    @OnClick(R.id.fab_whatsapp)
    public void onWhatsappClick() {
        shareButtonsLayout.setVisibility(View.GONE);
        if (fromCreation) {
            AppUtils.shareToApp(ShareStoryActivity.this, "com.whatsapp", "Create by " + getString(StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), shareUri);
        } else {
            showTemplateAd = false;
            if (!watermarkEnabled) {
                saveBitmap(BitmapUtils2.storyBitmap);
                AppUtils.shareToApp(ShareStoryActivity.this, "com.whatsapp", "Create by " + getString(StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), shareUri);
            } else {
                BitmapUtils2.capturedBitmap = BitmapUtils2.scaleBitmap(rl_wrapper.getDrawingCache(), 2160, 3840, true);
                saveBitmap(BitmapUtils2.capturedBitmap);
                AppUtils.shareToApp(ShareStoryActivity.this, "com.whatsapp", "Create by " + getString(StringIds.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), shareUri);
            }
        }
        shareButtonsLayout.setVisibility(View.VISIBLE);
    }

    public void loadBannerAd() {
        // The banner view comes from the inflated layout, so this must run after setContentView;
        // its listener overrides only call the superclass.
        bannerAd = findViewById(ViewIds.banner_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Loads one interstitial at a time. After the ad is dismissed or fails to show, the field is
     * cleared and a new load begins, so a fresh ad is usually ready for the next save or home
     * press.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(StringIds.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null and does not retry here; the next
                        // load happens only when this method runs again.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd iad) {
                        interstitialAd = iad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(
                                    AdError adError) {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The reference is cleared as soon as the ad is shown so the same
                                // ad is not shown twice; the next load waits for the dismiss
                                // callback.
                                interstitialAd = null;
                                LoadingDialog.getInstance().dismiss();
                            }
                        });

                    }
                });
    }

    /**
     * Does nothing for premium users. A LoadingDialog shown by the caller is dismissed even when
     * no interstitial is loaded.
     */
    public void showInterstitialAd() {
        if (!AdConfig.isPremium) {
            // Callers show LoadingDialog first, so it is dismissed here, before any ad covers
            // the screen.
            LoadingDialog.getInstance().dismiss();
            if (interstitialAd != null) {
                interstitialAd.show(ShareStoryActivity.this);
            }
        }
    }

    /**
     * Writes the bitmap once and afterwards picks a follow-up from the flags. First successful
     * call: write the JPEG, notify the media scanner, build shareUri and, if showAdAfterSave is
     * set, prepare the saved dialog. Later calls with showTemplateAd set open the share-ad dialog;
     * later calls without it only rebuild shareUri from outputFile.
     */
    public void saveBitmap(Bitmap bitmap) {
        // Only the first call writes the file; later calls reuse it
        if (imageSaving == false) {
            imageSaving = true;
            // The file name is folder_name followed by AppUtils.getTimeStamp() and .jpg, so each
            // written save gets a new name unless two share a timestamp.
            savedImageName = getString(StringIds.folder_name) + AppUtils.getTimeStamp() + ".jpg";
            File myDir = new File(saveDirectory);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            outputFile = new File(myDir, savedImageName);
            // A file left over with the same name is removed before writing.
            if (outputFile.exists()) outputFile.delete();
            try {
                // try-with-resources closes the stream even if compress throws; the JPEG is
                // written at quality 100.
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                // The gallery lists the new story once the media scanner has seen it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
                // Only the save button raises showAdAfterSave, and it is lowered at the end of
                // this block, so shares never get the saved dialog.
                if (showAdAfterSave) {
                    saveAdDialog = new Dialog(context, StyleIds.dialog_style);
                    final View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_saved, null);
                    AppUtils.setupDialog(context, saveAdDialog, dialogView, true);
                    dialogView.findViewById(ViewIds.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveAdDialog.dismiss();
                            // For users who are not premium, confirming shows the interstitial and
                            // starts a native ad load whose result fills template_saved in this
                            // dialog's view.
                            if (!AdConfig.isPremium) {
                                LoadingDialog.getInstance().show(ShareStoryActivity.this);
                                showInterstitialAd();

                                AdLoader.Builder builder = new AdLoader.Builder(context, getString(StringIds.native_ad_unit_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                        NativeTemplateStyles styles = new NativeTemplateStyles.Builder().build();
                                        TemplateView template = dialogView.findViewById(ViewIds.template_saved);
                                        template.setStyles(styles);
                                        template.setNativeAd(unifiedNativeAd);
                                    }
                                });

                                AdLoader adLoader = builder.build();
                                adLoader.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    });
                    showAdAfterSave = false;
                }
                // shareUri is set only after the write and the broadcast succeed; a failure leaves
                // the previous value.
                shareUri = contentUri(outputFile);
            } catch (Exception e) {
                // Nothing was written, so the next save or share tries again.
                imageSaving = false;
                e.printStackTrace();
            }
        } else if (showTemplateAd) {
            templateAdDialog = new Dialog(context, StyleIds.dialog_style);
            final View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_share_ad, null);
            AppUtils.setupDialog(context, templateAdDialog, dialogView, true);
            dialogView.findViewById(ViewIds.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    templateAdDialog.dismiss();
                    if (!AdConfig.isPremium) {
                        LoadingDialog.getInstance().show(ShareStoryActivity.this);
                        showInterstitialAd();
                    }
                }
            });

            // The native template starts out hidden in this layout branch and is made visible only
            // when an ad arrives.
            if (!AdConfig.isPremium) {
                AdLoader.Builder builder = new AdLoader.Builder(context, getString(StringIds.native_ad_unit_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        NativeTemplateStyles styles = new NativeTemplateStyles.Builder().build();
                        TemplateView template = dialogView.findViewById(ViewIds.template_share);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                });
                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            // Reuses the file from the first successful save.
            shareUri = contentUri(outputFile);
        }
    }

    /** Every target gets the file as a content:// uri of the app's FileProvider. */
    public Uri contentUri(File file) {
        return FileProvider.getUriForFile(this, getString(StringIds.file_provider_authority), file);
    }

    /**
     * Moves lastClickTime forward only when at least 3000 ms have passed since it was last set;
     * with lastClickTime at 10000, a call at 12000 leaves it unchanged and a call at 13500 sets it
     * to 13500.
     */
    public void recordInteraction() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime >= 3000) {
            lastClickTime = currentTimeMillis;
        }
    }

    /**
     * Returns to the home screen with FLAG_ACTIVITY_CLEAR_TOP, so a copy of that activity already
     * on the back stack is brought forward and the activities above it are closed, then it
     * finishes this one and asks for an interstitial.
     */
    public void navigateHome() {
        if (homeRequested == 1) {
            recordInteraction();
            // The shareIntent field is reused here to hold the navigation intent.
            shareIntent = new Intent(this, HomeActivityPro.class);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(shareIntent);
            overridePendingTransition(AnimIds.enter_anim, AnimIds.exit_anim);
            finish();
            if (!AdConfig.isPremium) showInterstitialAd();
        }
    }

}
