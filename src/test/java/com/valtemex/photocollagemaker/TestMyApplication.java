package com.valtemex.photocollagemaker;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Robolectric's stand-in for the manifest's MyApplication in every test and in the start command (it picks Test + the
 * application's name). FileProvider and ProcessLifecycleOwner keep the state of the first test in statics, while each
 * test is a process of its own. As a device does, the manifest's providers are created before the application's
 * onCreate (Robolectric creates one only when its authority is first asked for): so ProcessLifecycleOwner runs.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // ProcessLifecycleOwner's one instance starts as new: no activity started, no observers.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ShadowContentResolver.getProvider(Uri.parse("content://" + provider.authority));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
