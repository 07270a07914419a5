/*
 * Shows the finished image held in AppConstants.sampleImage and offers share, delete, home and
 * cancel actions, with one banner chosen by AdConfig.adNetwork. Sharing first checks the write
 * permission. When it is granted, saveImage snapshots the preview view and shareImage sends the
 * file at AppConstants.savedImagePath through a FileProvider URI; when it is not,
 * requestStoragePermissions asks for both storage permissions. Delete removes that same file and
 * asks the media scanner to rescan its path before leaving. Both actions rely on savedImagePath
 * already naming the saved image.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;

import unnamed.ActivityPermissions;
import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AppConstants;
import unnamed.ContextPermissions;

public class PF_ActivityPreviewImage extends AppCompatActivity {
    public Context context;
    public ImageView cancelButton, previewImage;
    public LinearLayout homeLayout, shareLayout, deleteLayout, fbAdBannerLayout;
    public AdView bannerAdView;


    /**
     * Order matters here: index 0 is the write permission and index 1 the read permission, and
     * requestStoragePermissions addresses them by position.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public Bitmap bitmap;
    public ProgressDialog progressDialog;

    /**
     * Records the isShare flag of the last saveImage call.
     */
    public boolean shareRequested;

    public String savedMessage = "";


    /**
     * A new dialog is built on each delete tap. On Ok the file is deleted first, then
     * ACTION_MEDIA_SCANNER_SCAN_FILE for the now-missing path lets the media providers drop their
     * entry, and onBackPressed leaves the preview of the deleted image.
     */
    public final AlertDialog createDeleteDialog(){
        return new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // delete returns false when the file is absent or cannot be removed. The
                        // result is not checked, so the flow continues either way.
                        new File(AppConstants.savedImagePath).delete();
                        PF_ActivityPreviewImage.this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstants.savedImagePath))));
                        dialogInterface.dismiss();
                        onBackPressed();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();

    }

    /**
     * The progress dialog is shown before the snapshot and, for a share, dismissed right after the
     * share chooser starts. The captured bitmap is kept in the field; shareImage does not use it
     * and sends the file on disk instead.
     */
    public void saveImage(View view, boolean isShare){
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait... Image is saving...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        bitmap = captureView(view);
        shareRequested = isShare;

        if(shareRequested){
            shareImage();
            progressDialog.dismiss();
        }
    }


    public void shareImage() {
        File file = new File(AppConstants.savedImagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);


        // The authority comes from file_provider_authority and must match the provider declared
        // for the app. getUriForFile throws IllegalArgumentException when the file lies outside
        // that provider's configured paths.
        final Uri fileUri = FileProvider.getUriForFile(context, this.getResources().getString(R.string.file_provider_authority), file);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        this.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    /**
     * Does nothing when both permissions are already granted. If the platform says a rationale is
     * due for either one, the user first sees an explanation: Grant requests both with code 200,
     * and Cancel leaves the screen. Otherwise the request goes out directly. The outcome comes
     * back with request code 200.
     */
    public void requestStoragePermissions() {
        if (ContextPermissions.checkSelfPermission(context, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED
                || ContextPermissions.checkSelfPermission(context, storagePermissions[1]) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityPermissions.shouldShowRequestPermissionRationale((Activity)context, storagePermissions[0]) ||
                    ActivityPermissions.shouldShowRequestPermissionRationale((Activity)context, storagePermissions[1])) {
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setTitle("Need Multiple Permissions");
                b.setMessage("This app needs permissions.");
                b.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityPermissions.requestPermissions((Activity)context, storagePermissions, 200);
                    }
                });

                b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        onBackPressed();
                    }
                });
                b.show();

            } else {
                ActivityPermissions.requestPermissions((Activity)context, storagePermissions, 200);
            }
        }
    }

    public void loadFbBanner(){
        bannerAdView.setVisibility(View.GONE);
        fbAdBannerLayout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView bannerFb = new com.facebook.ads.AdView(context,getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        fbAdBannerLayout.addView(bannerFb);
        bannerFb.loadAd();
    }

    public void loadAdMobBanner(){
        fbAdBannerLayout.setVisibility(View.GONE);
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
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_preview_image);

        cancelButton=findViewById(R.id.ivcancel);
        homeLayout=findViewById(R.id.ivHome);
        shareLayout=findViewById(R.id.ivShare);
        deleteLayout=findViewById(R.id.ivDelete);
        previewImage = findViewById(R.id.ivPreview);


        context=this;

        fbAdBannerLayout = findViewById(R.id.fb_ad_banner);
        bannerAdView=findViewById(R.id.adView);

        // The preview reads a static bitmap that is set before this screen starts. A null value
        // leaves the ImageView empty.
        previewImage.setImageBitmap(AppConstants.sampleImage);

        if(AdConfig.adNetwork.equals("Ad Mob")){
            loadAdMobBanner();
        }
        else{
            loadFbBanner();
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PF_ActivityHome.class);
                context.startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the write permission is tested here, while requestStoragePermissions checks
                // both.
                if (ContextPermissions.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveImage(previewImage,true);
                } else {
                    PF_ActivityPreviewImage.this.requestStoragePermissions();
                }
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PF_ActivityPreviewImage.this.createDeleteDialog().show();
            }
        });
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap at four bytes per pixel. For
     * example, a 1080 by 1080 view takes 1080 × 1080 × 4 = 4,665,600 bytes. The view must already
     * be laid out, because a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap captureView(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }
}
