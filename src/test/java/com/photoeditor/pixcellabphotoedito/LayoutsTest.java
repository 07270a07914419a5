/*
 * Inflates every layout file in the source layout folder inside a started activity's themed
 * context, one by one. Any failure becomes an AssertionError that names the layout.
 */
package com.photoeditor.pixcellabphotoedito;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valtemex.photocollagemaker.activities.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** Every layout the app ships inflates, with the views of the classes it names, in the app's theme. */
    @Test
    public void everyLayoutInflates() {
        // A started activity supplies the app's theme and resources for inflation.
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        String[] files = new File("src/main/res/layout").list();
        // Fails when the folder is empty; a missing folder makes list() return null, and this line
        // then throws.
        assertTrue(files.length > 0);
        for (String file : files) {
            // Cuts the name at its first dot, so a name with more dots keeps only its first part.
            String name = file.substring(0, file.indexOf('.'));
            // getIdentifier returns 0 for a name it cannot resolve, and inflating 0 throws, which
            // the catch below reports.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // Attaching to a parent lets each layout's root resolve its layout parameters as
                // it would on screen.
                assertNotNull(name, inflater.inflate(id, new FrameLayout(activity), true));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }
}
