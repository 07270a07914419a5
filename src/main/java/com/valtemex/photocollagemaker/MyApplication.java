package com.valtemex.photocollagemaker;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.valtemex.photocollagemaker.utils.AppOpenManager;

/**
 * The app's Application: AppOpenManager hears every activity start (to show its ad) and the
 * process start (to fetch one).
 */
public class MyApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager();
        appOpenManager.application = this;
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
    }
}
