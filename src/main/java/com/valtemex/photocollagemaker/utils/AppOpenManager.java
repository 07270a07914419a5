/*
 * Loads and shows a portrait app-open full-screen ad. ON_START, delivered through the lifecycle
 * adapter, calls fetchAd. The activity callbacks keep currentActivity current and try
 * showAdIfAvailable on every activity start. A loaded ad counts as available for four hours after
 * loadTime and is dropped once dismissed, so a later ON_START fetches a new one. isShowingAd
 * blocks both a second show and fetching while an ad is on screen.
 */
package com.valtemex.photocollagemaker.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valtemex.photocollagemaker.MyApplication;
import com.photoeditor.pixcellabphotoedito.R;

import java.util.Date;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AppOpenAd;
import unnamed.FullScreenCallback;
import unnamed.LoadAdError;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public MyApplication application;
    public boolean isShowingAd = false;
    public long loadTime;

    public void fetchAd() {
        // Nothing is requested while an ad younger than four hours is held.
        if (!(isAdAvailable())) {
            Log.d("AppOpenManager", "fetchAd called");
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(ad);
                    appOpenAd = ad;
                    // loadTime marks when the ad arrived, and the four-hour freshness window is
                    // measured from it.
                    loadTime = (new Date()).getTime();
                }


            };
            AdRequest request = createAdRequest();
            // Needs currentActivity to be set, since the ad unit id string is read through it.
            AppOpenAd.load(
                    application, currentActivity.getString(R.string.app_open_id), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
            );
        }
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Both a held ad and a load less than four hours old are required.
     */
    public boolean isAdAvailable() {
        return this.appOpenAd != null && this.wasLoadedWithin(4);

    }

    public void showAdIfAvailable() {
        if ((isShowingAd || !(this.isAdAvailable()))) {
            Log.d("AppOpenManager", "Can not show ad.");
            return;
        }

        Log.d("AppOpenManager", "Will show ad.");
        // After dismissal the ad is discarded so it cannot be shown again; a failed show keeps it
        // for a later attempt.
        FullScreenCallback callback = new FullScreenCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("AppOpenManager", adError.getMessage());
                isShowingAd = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

        };

        this.appOpenAd.setFullScreenContentCallback(callback);
        this.appOpenAd.show(this.currentActivity);
    }

    /**
     * Loaded 3 h ago with numHours 4: 10,800,000 < 14,400,000, so it returns true; a loadTime of 0
     * gives a huge difference and false.
     */
    public final boolean wasLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsAgo = numHours * DateUtils.HOUR_IN_MILLIS;
        return (dateDifference < numMilliSecondsAgo);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!(isShowingAd)) {
            fetchAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Every activity start is a chance to show a held ad over that activity.
        this.currentActivity = activity;
        showAdIfAvailable();

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference so the destroyed activity is not kept.
        currentActivity = null;

    }
}
