package com.valtemex.photocollagemaker;

import android.os.Environment;
import android.provider.Settings;

import com.photoeditor.pixcellabphotoedito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    @Test
    public void asksForStorageAndSavesTheDrawingAsJpeg() {
        // A device has its shared storage.
        ShadowEnvironment.addExternalDir("sdcard");
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(demo).getNextStartedActivity().getAction());

        assertTrue(demo.findViewById(R.id.btn).performClick());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ANBHB").listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
