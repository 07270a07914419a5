/*
 * Robolectric test with native graphics, so pixels are real. It writes a 40x40 PNG with known
 * colour areas, opens the mirror screen on it and reads pixels of the mirrored bitmap under three
 * tabs. Saving then hands that bitmap to the result screen through AdConfig.sharedBitmap.
 */
package com.valtemex.photocollagemaker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorNewActivityTest {
    @Test
    public void mirrorsTheChosenHalfAndSavesToTheResultScreen() throws Exception {
        // Left half red, right half blue, top-left quarter green.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                photo.setPixel(x, y, y < 20 ? Color.GREEN : Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extras name the file, mark it as no session and set a 1500 size cap. The cap is far
        // above 40, so the pixel coordinates below refer to the photo's own 40x40 grid.
        Intent intent = new Intent().putExtra("selectedImagePath", file.getPath()).putExtra("isSession", false).putExtra("MAX_SIZE", 1500);
        MirrorNewActivity activity = Robolectric.buildActivity(MirrorNewActivity.class, intent).setup().get();
        // Left: the right half shows the left half reflected.
        assertEquals(Color.RED, activity.mirrorBitmap.getPixel(30, 30));
        // (30,10) mirrors the green top-left quarter.
        assertEquals(Color.GREEN, activity.mirrorBitmap.getPixel(30, 10));
        TabLayout tabs = activity.findViewById(R.id.tl_mirror);
        tabs.getTabAt(1).select();
        // Tab 1 mirrors the other way: the left half shows the right half reflected, so (10,10) is
        // blue.
        assertEquals(Color.BLUE, activity.mirrorBitmap.getPixel(10, 10));
        tabs.getTabAt(3).select();
        // Bottom: the top half shows the bottom half reflected, so no green is left.
        assertEquals(Color.RED, activity.mirrorBitmap.getPixel(10, 10));
        activity.findViewById(R.id.tv_mirror_save).performClick();
        // Save stores this same bitmap object, not a copy, and starts the result screen.
        assertSame(activity.mirrorBitmap, AdConfig.sharedBitmap);
        assertEquals(ImageShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
