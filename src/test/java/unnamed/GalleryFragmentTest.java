/*
 * Robolectric tests that click the hub activity's tiles and check which editor it starts and with
 * which extras. Each test gets four photos inserted into the shadow MediaStore and a hub set up
 * afresh. The open helper clicks a tile, runs the main looper, finds the picker fragment and
 * clicks grid cells by position. Static state that a test changes is put back after it.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.valtemex.photocollagemaker.activities.MirrorNewActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.CropPhotoActivity;
import com.valtemex.photocollagemaker.collagelib.CollageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub's picker tiles (the device's photos by folder, picked up to the limit, handed to the editor of the mode)
 * and its camera tile and mirror-pick result.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    MainActivity hub;

    @Before
    public void startHub() {
        ShadowEnvironment.addExternalDir("sdcard");
        // These are granted up front so the hub's permission checks return granted instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Four device photos in two folders; the newest is in DCIM.
        String[] folders = {"DCIM/", "Pictures/", "DCIM/", "DCIM/"};
        // DATE_TAKEN runs 10, 9, 8, 7 for 0.jpg to 3.jpg, so DCIM holds 0, 2 and 3 from newest to
        // oldest, which the index checks rely on.
        for (int i = 0; i < folders.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, i + ".jpg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folders[i]);
            values.put(MediaStore.Images.Media.DATE_TAKEN, 10 - i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is set only after the hub is built, so it holds for the tests' clicks but not for
        // the hub's startup.
        AdConfig.isPremium = true;
    }

    @After
    public void reset() {
        // Static fields outlive the test, so a limit of 2 or the premium flag would otherwise leak
        // into the next one.
        AdConfig.isPremium = false;
        GalleryFragment.MAX_SELECTION = 9;
    }

    GalleryFragment open(int tile, int... picks) {
        hub.findViewById(tile).performClick();
        // This runs tasks the click posted, up to 100 ms ahead, so the picker fragment is attached
        // before it is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        GalleryFragment picker = FragmentUtils.findFragment(hub);
        GridView grid = picker.getView().findViewById(R.id.gv_gallery);
        for (int position : picks) {
            grid.performItemClick(null, position, position);
        }
        return picker;
    }

    @Test
    public void collageTakesTheNewestFolderUpToTheLimit() {
        // With the limit at 2, the third pick (position 2, 3.jpg) must not reach the editor.
        GalleryFragment.MAX_SELECTION = 2;
        GalleryFragment picker = open(R.id.layout_college, 0, 1, 2);
        // There are three cells because only the newest folder, DCIM, is listed, and index 2 is
        // its oldest photo, 3.jpg.
        assertEquals(3, picker.imagePaths.size());
        assertTrue(picker.imagePaths.get(2).contains("/DCIM/3"));
        picker.doneText.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picker.imagePaths.subList(0, 2), next.getStringArrayListExtra("selected_image_paths"));
        assertFalse(next.getBooleanExtra("scrapbook", true));
        // This lets the fragment removal that done queued run before the check that the picker is
        // gone.
        shadowOf(getMainLooper()).idle();
        assertNull(FragmentUtils.findFragment(hub));
    }

    @Test
    public void eachModeOpensItsEditor() {
        ArrayList<String> paths = open(R.id.layout_single_editor, 1).imagePaths;
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paths.subList(1, 2), next.getStringArrayListExtra("selected_image_paths"));
        assertFalse(next.getBooleanExtra("scrapbook", true));

        // The paths from the first open are reused, since each open lists the same photos in the
        // same order.
        open(R.id.layout_scrapbook, 0, 2).doneText.performClick();
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), next.getStringArrayListExtra("selected_image_paths"));
        assertTrue(next.getBooleanExtra("scrapbook", false));

        // Mirror also starts on a single pick, but it passes one path string rather than a list.
        open(R.id.layout_mirror, 2);
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(MirrorNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paths.get(2), next.getStringExtra("selectedImagePath"));
    }

    @Test
    public void cameraPhotoOpensTheCollage() {
        hub.findViewById(R.id.layout_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The result Intent is null, so the photo is expected at the EXTRA_OUTPUT location and not
        // in the data.
        shadowOf(hub).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        File photo = new File(next.getStringExtra("selected_image_path"));
        assertTrue(photo.exists());
        // The file handed to the collage is the one whose Uri was given to the camera.
        assertEquals(capture.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment(), photo.getName());
    }

    @Test
    public void mirrorPickResultStartsNoEffectEditor() throws Exception {
        // A photo from an earlier dialog-camera use is still on record.
        hub.cameraFilePath = File.createTempFile("stale", ".jpg", hub.getCacheDir()).getPath();
        // Both fields point at a leftover file to show that they do not steer a gallery pick
        // result.
        hub.selectedUri = Uri.fromFile(new File(hub.cameraFilePath));
        hub.onActivityResult(hub.pickImageRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        // This drains every activity the result started, and none of them may be the crop screen.
        for (Intent next; (next = shadowOf(hub).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(hub, CropPhotoActivity.class), next.getComponent());
        }
    }
}
