/*
 * Shows one saved creation full size and lets the user share it, delete it, or leave for the
 * creations list or the home screen. The creation is chosen by the "position" extra, used as an
 * index into the shared list AppConstants.items. onCreate, the share path and the delete dialog
 * all read that list. Deleting removes the entry, so the index is valid only until then. A banner
 * is loaded from AdMob or Facebook depending on AdConfig.adNetwork. Sharing needs write access,
 * requested through requestStoragePermissions when missing, and hands the stored file to other
 * apps through a FileProvider URI.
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

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.photoeditor.pixcellabphotoedito.R;

import java.io.File;

import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

public class PF_ActivityCreatedAlbumPreview extends AppCompatActivity {

    public ImageView cancelButton,previewImage;
    public LinearLayout shareButton,deleteButton,homeButton;
    public ProgressDialog progressDialog;
    public Context context;
    public com.google.android.gms.ads.AdView adView;
    /**
     * Read from the "imageUrl" extra with default 0; nothing else in this class reads it.
     */
    public int imageIndex ;
    /**
     * Index into AppConstants.items for the creation on screen; it is 0 when the extra is absent.
     */
    public int position ;
    /**
     * Set by captureAndSave; nothing in this class reads it back.
     */
    public  boolean shareRequested;
    public LinearLayout adBannerLayout;
    /**
     * Holds the last snapshot from captureViewBitmap; sharing sends the file on disk, not this
     * bitmap.
     */
    public Bitmap bitmap;

    /**
     * Order matters: requestStoragePermissions reads index 0 as write and index 1 as read.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_creation_album_preview);
        cancelButton = findViewById(R.id.ivcancel);
        homeButton = findViewById(R.id.ivHome);
        shareButton = findViewById(R.id.ivShare);
        deleteButton = findViewById(R.id.ivDelete);
        previewImage =findViewById(R.id.ivPreview);
        adBannerLayout = findViewById(R.id.fb_ad_banner);
        adView = findViewById(R.id.adView);
        context = this;

        /*get data from intent*/
        Intent i = getIntent();
        imageIndex = i.getIntExtra("imageUrl", 0);
        position = i.getIntExtra("position", 0);

        // The network name must equal "Ad Mob" exactly; any other value, including a different
        // case, goes to Facebook. A null adNetwork throws here.
        if(AdConfig.adNetwork.equals("Ad Mob")) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }


        // An empty list or an out-of-range position throws IndexOutOfBoundsException here, before
        // any listener is set.
        Glide.with(context).load(AppConstants.items.get(position).getPath()).into(previewImage);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the creations list without finishing this screen, so this screen stays on
                // the back stack; the home button below works the same way.
                Intent intent = new Intent(context, PF_ActivityMyCreations.class);
                context.startActivity(intent);
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, PF_ActivityHome.class);
                context.startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View view) {

            // Only write access is checked here, while requestStoragePermissions asks for both
            // read and write.
            if (PermissionChecker.check(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                // Passing true makes captureAndSave share at once and close its own progress
                // dialog.
                captureAndSave(previewImage,true);

            } else {
                requestStoragePermissions();
            }
        }

        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildDeleteDialog().show();
            }
        });
    }

    /**
     * Builds the confirmation dialog but does not show it; the delete listener calls show().
     */
    public final AlertDialog buildDeleteDialog() {
        return new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The return value of delete is ignored. The scan broadcast for the same
                        // path lets the media index drop the entry, and the list drops it too.
                        new File(AppConstants.items.get(position).getPath()).delete();
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(AppConstants.items.get(position).getPath()))));
                        // Removing the entry shifts later items down by one, so position no longer
                        // names this creation; the screen moves on to home straight after.
                        AppConstants.items.remove(position);
                        dialogInterface.dismiss();

                        Intent intent = new Intent(context, PF_ActivityHome.class);
                        context.startActivity(intent);

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
    }
    /**
     * Snapshots view into bitmap behind a non-cancelable progress dialog. The file is shared and
     * the dialog dismissed only when forShare is true. A caller passing false must dismiss
     * progressDialog itself.
     */
    public void captureAndSave(View view, boolean forShare){

        progressDialog = new ProgressDialog(context,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait... Image is saving...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        bitmap = captureViewBitmap(view);
        shareRequested = forShare;
        if(forShare) {
            shareImage();
            progressDialog.dismiss();
        }



    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size at 4 bytes per pixel;
     * for example, 1080 by 1080 takes about 4.7 MB. The view must already be laid out, because a
     * zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    public void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The authority string must match a FileProvider registered with the app, and the path
        // must lie under one of its roots; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(context, getResources().getString(R.string.file_provider_authority), new File(AppConstants.items.get(position).getPath()));
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(share, "Share via"));
    }






    /**
     * Does nothing when both permissions are held. If the system wants a rationale for either, a
     * dialog explains first; Grant asks for both with request code 200, and Cancel leaves the
     * screen. Otherwise it asks at once. This class does not override onRequestPermissionsResult,
     * so after a grant the user taps share again.
     */
    public void requestStoragePermissions() {
        if ((PermissionChecker.check(context, permissions[0]) != PackageManager.PERMISSION_GRANTED)
                || (PermissionChecker.check(context, permissions[1]) != PackageManager.PERMISSION_GRANTED)) {
            // The casts hold because onCreate sets context to this activity.
            if (PermissionRequester.shouldShowRationale((Activity) context, permissions[0])
                    || PermissionRequester.shouldShowRationale((Activity) context, permissions[1])) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setTitle("Need Multiple Permissions");
                alertBuilder.setMessage("This app needs permissions.");

                alertBuilder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        PermissionRequester.request((Activity) context, permissions, 200);
                    }
                });

                alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        onBackPressed();
                    }
                });

                alertBuilder.create().show();
            } else {
                PermissionRequester.request((Activity) context, permissions, 200);
            }
        }
    }

    /*facebook banner ads*/
    public void loadFacebookBanner() {
        /*hide admob banner*/
        adView.setVisibility(View.GONE);

        /*show facebook banner*/
        adBannerLayout.setVisibility(View.VISIBLE);

        // The local AdView hides the AdMob field of the same name. A new Facebook banner is made
        // and added on each call, so a second call would put a second banner in the container.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        adBannerLayout.addView(adView);
        adView.loadAd();
    }

    /*admob banner ads*/
    public void loadAdMobBanner() {

        /*hide facebook banner*/
        adBannerLayout.setVisibility(View.GONE);

        /*show admob banner*/
        adView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each override either defers to the base class or does nothing. The listener is attached
        // before loadAd, so it sees the whole load.
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        adView.loadAd(adRequest);
    }
}
