/*
 * Robolectric tests of DemoActivity's check for all-files storage access. Each test first gives
 * the simulated device shared storage and records how the system app-op for managing external
 * storage is set for the app. It then builds the activity and looks at what the activity started
 * during setup. When the op is ignored, the screen sends the user to the all-files access settings
 * page, and a tap on its button writes one JPEG into a folder on that storage. When the op is
 * allowed, no activity is started.
 */
package com.valtemex.photocollagemaker;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import com.photoeditor.pixcellabphotoedito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    @Test
    public void asksForStorageAndSavesTheDrawingAsJpeg() {
        // A device has its shared storage.
        ShadowEnvironment.addExternalDir("sdcard");
        // The mode is recorded before the activity is built, so the lifecycle that setup() runs
        // already sees it.
        setAllFilesAccess(AppOpsManager.MODE_IGNORED);
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // getNextStartedActivity removes the intent from the queue and returns it, or null if
        // nothing was started.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(demo).getNextStartedActivity().getAction());

        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(demo.findViewById(R.id.btn).performClick());
        // Only names ending in .jpg count, and the folder sits directly under the shared storage
        // root added above.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ANBHB").listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // A zero-length file would pass the count check, so this shows that image data was
        // actually written.
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void grantedStorageIsNotAskedForAgain() {
        ShadowEnvironment.addExternalDir("sdcard");
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Null means setup started no activity at all, not just that it skipped the settings page.
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    /**
     * Records the mode for this app's uid and package in the shadow AppOpsManager, so a query the
     * activity makes for that op returns it.
     */
    static void setAllFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }
}
