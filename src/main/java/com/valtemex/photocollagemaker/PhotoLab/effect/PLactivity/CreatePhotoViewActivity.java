/*
 * Shows one saved image, whose path string arrives in the "uriImage" extra, with share and delete
 * actions. On open it loads a banner into R.id.adView and, when AdConfig allows interstitials,
 * either shows the AdMob one or preloads the Facebook one. Deleting asks for confirmation in a
 * dialog. Success returns RESULT_OK and closes the screen; failure keeps the screen and the file.
 * It also installs CrashHandler as the default handler for uncaught exceptions.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom.TouchImageView;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.facebook.ads.AdSettings;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;

import unnamed.ShareUtils;
import unnamed.BaseAdActivity;
import unnamed.CrashHandler;
import unnamed.AdConfig;

public class CreatePhotoViewActivity extends BaseAdActivity {

    public TouchImageView imageView;
    public Uri imageUri;

    /**
     * Shows only when MainActivity's AdMob interstitial is non-null.
     */
    public void showAdMobInterstitial() {
        if (MainActivity.getInstance().mInterstitialAd != null) {
            MainActivity.getInstance().showInterstitialAd(this);
        }
    }

    /**
     * Only starts loading an interstitial that exists and is not loaded yet. Nothing is shown
     * here.
     */
    public void loadFacebookAd() {
        /*
         * Loading Facebook interstitial ad
         * */
        if (MainActivity.getInstance().interstitialAd != null && !MainActivity.getInstance().interstitialAd.isAdLoaded()) {
            AdSettings.clearTestDevices();
            MainActivity.getInstance().interstitialAd.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition is set after finish so that it animates this screen's exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_activity_create_photo_view);

        // Applies process-wide, to every thread, and replaces whatever default handler was set
        // before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        //ad container
        RelativeLayout adContainerLayout = findViewById(R.id.adView);
        loadBannerAd(adContainerLayout);

        // check if ads enabled
        if(AdConfig.showInterstitial){

            // check if Ad Mob Ads Network
            if (AdConfig.adNetwork.equals("Ad Mob")) {
                // show ad mob interstitial ad
                showAdMobInterstitial();
            } else {
                // load facebook interstitial ad
                loadFacebookAd();
            }

        }

        imageView = findViewById(R.id.iv_create_image);
        // The extra must be present. It is read here as a Uri for display, and read again below as
        // a file path for deletion.
        imageUri = Uri.parse(getIntent().getStringExtra("uriImage"));
        imageView.setImageURI(imageUri);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.iv_share).setOnClickListener(v -> ShareUtils.shareImage(CreatePhotoViewActivity.this, getString(R.string.txt_app_share_info), imageUri));
        findViewById(R.id.iv_delete).setOnClickListener(view -> {
            Dialog deleteDialog = new Dialog(CreatePhotoViewActivity.this);
            deleteDialog.setContentView(R.layout.pl_dialog_delete);
            // The dialog is 90% of the screen width, e.g. 1080 px gives 972.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            deleteDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            deleteDialog.findViewById(R.id.tvYes).setOnClickListener(view1 -> {
                deleteDialog.dismiss();
                File file = new File(getIntent().getStringExtra("uriImage"));
                if (!file.delete()) {
                    // The photo stays, and so does the screen.
                    Toast.makeText(CreatePhotoViewActivity.this, getString(R.string.txt_file_not_deleted), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(CreatePhotoViewActivity.this, getString(R.string.txt_file_delete_successfully), Toast.LENGTH_SHORT).show();
                // An empty intent with RESULT_OK is all that tells the caller the file was
                // deleted.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            });

            // "No" only closes the dialog and leaves the file in place.
            deleteDialog.findViewById(R.id.tvNo).setOnClickListener(view12 -> deleteDialog.dismiss());
            deleteDialog.show();
        });

    }
}
