/*
 * Shows a finished image from the URI in the launching intent, with a bounce animation and a
 * banner ad, and offers home, back and share buttons. onCreate sets the layout, calls init to read
 * the URI and load the image, and then wires the three buttons through inner listener classes.
 * Sharing reads the imageUri field that init sets. When the configured ad network is "Facebook",
 * the interstitial held by MainActivity is also loaded ahead of time if it is not already loaded.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.activities.MainActivity;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.BaseAdActivity;
import unnamed.CrashHandler;
import unnamed.ShareUtils;
import unnamed.SpringInterpolator;

public class ShareActivity extends BaseAdActivity {
    /**
     * Set once in init and read by shareImage, so sharing before init would pass null.
     */
    public Uri imageUri;
    public ImageView imageView;

    public class HomeClickListener implements View.OnClickListener {
        public HomeClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Show an ad first, then return to the home screen
            AdManager.showAd(ShareActivity.this, AdManager.Placement.ATTR_ON_HOME_SCREEN, new AdManager.Callback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                    // CLEAR_TOP finishes the activities stacked above an existing MainActivity, so
                    // Back from home does not return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ShareActivity.this.startActivity(intent);
                    ShareActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
        }
    }

    public class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public class ShareClickListener implements View.OnClickListener {
        public ShareClickListener() {
        }

        @Override
        public void onClick(View v) {
            ShareActivity.share(ShareActivity.this);
        }
    }

    /**
     * Static entry point used by the share listener; it only forwards to the instance method.
     */
    public static void share(ShareActivity activity) {
        activity.shareImage();
    }

    public final void shareImage() {
        ShareUtils.shareImage(this, getString(R.string.txt_app_share_info), this.imageUri);
    }

    public void init() {
        this.imageView = findViewById(R.id.iv_create);
        // The launching intent must carry the image location as a string extra under the key
        // "uriImage".
        this.imageUri = Uri.parse(getIntent().getStringExtra("uriImage"));
        loadBannerAd((RelativeLayout) findViewById(R.id.adView));
        // Glide loads the image asynchronously, so the bounce below may start before the picture
        // appears.
        Glide.with(this).asDrawable().load(this.imageUri).into(this.imageView);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        loadAnimation.setInterpolator(new SpringInterpolator(0.2d, 20.0d));
        this.imageView.startAnimation(loadAnimation);
    }

    public void loadAdIfNeeded() {
        // Returns early when there is no interstitial or it is already loaded, so a ready ad is
        // never requested again.
        if (MainActivity.getInstance().interstitialAd == null || MainActivity.getInstance().interstitialAd.isAdLoaded()) {
            return;
        }
        AdSettings.clearTestDevices();
        MainActivity.getInstance().interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // The transition override comes after finish so that the slide animation replaces the
        // default exit animation.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before init, since init looks up views in this layout.
        setContentView(R.layout.pl_activity_pix_share);
        // Installed before init so that a crash while loading the image or ad reaches the
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        init();
        // An exact, case-sensitive match; any other network name skips the preload.
        if (AdConfig.adNetwork.equals("Facebook")) {
            loadAdIfNeeded();
        }
        findViewById(R.id.iv_home).setOnClickListener(new HomeClickListener());
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener());
        findViewById(R.id.iv_share).setOnClickListener(new ShareClickListener());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // After closing the screen, the call still falls through to the superclass, whose
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
