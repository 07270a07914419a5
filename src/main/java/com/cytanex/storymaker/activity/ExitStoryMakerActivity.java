/*
 * Shows an exit prompt with a banner ad and four buttons. Cancel closes only this screen. Return
 * reports result code 1 to a ResultReceiver supplied by the caller and then closes. Rate opens the
 * app's store listing, and share sends the app icon as an image. The back key is swallowed, so
 * only the buttons leave this screen.
 */
package com.cytanex.storymaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;

public class ExitStoryMakerActivity extends AppCompatActivity{

    public LinearLayout cancelButton, returnButton, rateButton, shareButton;

    public AdView adView;

    public ImageView closeAdButton;

    /**
     * The close-ad image is hidden as soon as the banner loads or is clicked.
     */
    public void setupAds() {

        adView = findViewById(IdRes.adView);
        closeAdButton = findViewById(IdRes.closeAdButton);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() { super.onAdLoaded(); closeAdButton.setVisibility(View.GONE); }
            @Override
            public void onAdClicked() { super.onAdClicked(); closeAdButton.setVisibility(View.GONE); }
        });
    }

    public final void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_exit);

        setupAds();

        returnButton = findViewById(IdRes.returnButton);
        cancelButton = findViewById(IdRes.cancelButton);
        rateButton = findViewById(IdRes.rateButton);
        shareButton = findViewById(IdRes.shareButton);

        initViews();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });
        // The caller must put a ResultReceiver under "activityexit". It receives code 1 with an
        // empty bundle before this screen finishes.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ResultReceiver) getIntent().getParcelableExtra("activityexit")).send(1, new Bundle());
                finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { rateApp(ExitStoryMakerActivity.this); }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Decodes the icon resource into a bitmap and inserts it into the media store with
                // no title or description. The returned content URI is then shared through a
                // chooser.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), DrawableRes.appIcon), null, null)));
                startActivity(Intent.createChooser(shareIntent, "Share App using"));
            }
        });
    }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void onBackPressed() {}

    public final void openPlayStore() {

        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen out of the history stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        try {

            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {

            // If no app handles the market scheme, the same listing opens as a web page in
            // whatever app handles web addresses.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    /**
     * Static entry point used by the rate button; it only forwards to openPlayStore on the given
     * activity.
     */
    public static void rateApp(ExitStoryMakerActivity context) {
        context.openPlayStore();
    }
}
