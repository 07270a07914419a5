/*
 * Serves as the landing screen. It wires the start, creations, rate, share, feedback and more
 * buttons to their intents and loads one banner, chosen by AdConfig.adNetwork. The two navigation
 * buttons also run an interstitial step through ad objects held by MainActivity's singleton. Back
 * asks for confirmation before closing this task's activities that share its affinity. The
 * constructor publishes each new instance through the static instance field, and init must run
 * after setContentView because its lookups read the inflated layout.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtemex.photocollagemaker.activities.MainActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.photoeditor.pixcellabphotoedito.R;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AppConstants;

public class PF_ActivityHome extends AppCompatActivity {

    /**
     * Set by each construction and not reset in this class, so it holds the latest instance until
     * another one replaces it.
     */
    public static PF_ActivityHome instance=null;

    /**
     * Holds this activity. Listeners use it to build intents and, cast to Activity, to show an
     * interstitial.
     */
    public Context context;

    public TextView startButton, creationsButton;
    public LinearLayout rateUsLayout, shareLayout, feedbackLayout, moreLayout, fbAdBannerLayout;

    public com.google.android.gms.ads.AdView bannerAdView;

    public PF_ActivityHome(){
        instance=this;
    }

    public void init(){
        context=this;
        startButton=findViewById(R.id.tvstart);
        creationsButton=findViewById(R.id.tvcreations);
        rateUsLayout=findViewById(R.id.rateus);
        shareLayout=findViewById(R.id.share);
        feedbackLayout=findViewById(R.id.feedback);
        moreLayout=findViewById(R.id.more);
        fbAdBannerLayout = findViewById(R.id.fb_ad_banner);
        bannerAdView=findViewById(R.id.adView);
    }

    /**
     * Shows the AdMob interstitial kept by MainActivity. When that ad is null nothing happens, so
     * no ad appears on this tap.
     */
    public void showAdMobInterstitial(){
        if(MainActivity.getInstance().mInterstitialAd != null){
            MainActivity.getInstance().showInterstitialAd((Activity)context);
        }
    }

    /**
     * Only requests a Facebook interstitial when one exists and is not yet loaded. It starts the
     * load and shows nothing here.
     */
    public void loadFbInterstitial(){
        if(MainActivity.getInstance().interstitialAd != null && !MainActivity.getInstance().interstitialAd.isAdLoaded())
        {
            AdSettings.clearTestDevices();
            MainActivity.getInstance().interstitialAd.loadAd();
        }
    }

    /**
     * Hides the AdMob view and builds a fresh Facebook banner from the fb_banner string. Each call
     * adds another view to the container, so it should run once per screen.
     */
    public void loadFbBanner(){
        bannerAdView.setVisibility(View.GONE);
        fbAdBannerLayout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdView bannerFb = new com.facebook.ads.AdView(context,getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        AdSettings.clearTestDevices();
        fbAdBannerLayout.addView(bannerFb);
        bannerFb.loadAd();
    }

    /**
     * Mirrors loadFbBanner: the Facebook container is hidden before the AdMob view loads. The
     * listener's overrides do nothing or only pass through to super.
     */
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
    public void onBackPressed() {
        // setCancelable(false) keeps the dialog open on back or outside taps, so one of the three
        // buttons must be chosen.
        AlertDialog.Builder b = new AlertDialog.Builder(PF_ActivityHome.this,R.style.AlertDialogTheme);
        b.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so the app exits instead of stepping back.
                        finishAffinity();
                    }
                }).setNegativeButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The market: scheme opens a store app. Without one, ActivityNotFoundException
                    // leads to the rateUrl web link.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.rateUrl)));
                }
            }
        }).setNeutralButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An OutOfMemoryError anywhere in setup is caught and ignored, so the screen may appear
        // with the later listeners not attached.
        try
        {
            setContentView(R.layout.pf_activity_home);

            init();


            // This is an exact, case-sensitive match: any adNetwork value other than "Ad Mob"
            // selects the Facebook banner.
            if(AdConfig.adNetwork.equals("Ad Mob")){
                loadAdMobBanner();
            }
            else{
                loadFbBanner();
            }


            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PF_ActivitySelectCategory.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing PF_ActivitySelectCategory in the
                    // task is brought forward and the activities above it are dropped. It then
                    // receives the intent in onNewIntent instead of being recreated.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The next screen is started first, and the interstitial step below runs in
                    // the same tap.
                    context.startActivity(intent);
                    if(AdConfig.showInterstitial){
                        if(AdConfig.adNetwork.equals("Ad Mob")){
                            showAdMobInterstitial();
                        }
                        else{
                            loadFbInterstitial();
                        }
                    }
                }
            });

            creationsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PF_ActivityMyCreations.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    if(AdConfig.showInterstitial){
                        if(AdConfig.adNetwork.equals("Ad Mob")){
                            showAdMobInterstitial();
                        }
                        else{
                            loadFbInterstitial();
                        }
                    }
                }
            });

            rateUsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.rateUrl)));
                    }
                }
            });

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // With no chooser, the ACTION_SEND text intent is handed straight to the
                    // system resolver, which picks a text-handling app or asks the user for one.
                    intent.putExtra(Intent.EXTRA_TEXT, AdConfig.shareText);
                    intent.setType("text/plain");
                    context.startActivity(intent);
                }
            });

            feedbackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_SENDTO with a mailto: URI limits matches to email apps. The chooser
                    // lets the user pick one each time.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", AppConstants.supportEmail, null));
                    // Mail apps read both as text.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client"));
                }
            });

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If no app handles moreAppsUrl, the catch retries the same view intent
                        // wrapped in a chooser.
                        Uri uri = Uri.parse(AdConfig.moreAppsUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.moreAppsUrl)), null));
                    }
                }
            });
        }
        catch (OutOfMemoryError e){

        }
    }
}
