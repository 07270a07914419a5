/*
 * Robolectric test that opens the about screen, checks that its image is visible, and checks that
 * tapping the image finishes the activity.
 */
package com.valtemex.photocollagemaker.activities;

import android.view.View;

import com.photoeditor.pixcellabphotoedito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Test
    public void showsItsImageAndClosesOnTap() {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity activity = controller.get();
        View image = activity.findViewById(R.id.iv_about_us_);
        assertEquals(View.VISIBLE, image.getVisibility());
        // performClick returns true only when a click listener handled the tap, so this also
        // proves the image has a listener before the finish is checked.
        assertTrue(image.performClick());
        assertTrue(activity.isFinishing());
    }
}
