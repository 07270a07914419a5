package com.valtemex.photocollagemaker;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Robolectric's stand-in for the manifest's MyApplication in every test (it picks Test + the application's name).
 * FileProvider keeps the storage roots of the first test in a static cache, while each test has storage of its own.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        super.onCreate();
    }
}
