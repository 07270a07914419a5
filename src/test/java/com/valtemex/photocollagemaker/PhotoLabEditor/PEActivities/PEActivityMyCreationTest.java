/*
 * Tests the creations list against the folder at AppConstants2.saveFolderPath, which emptyFolder
 * clears before each test. One test deletes every file through the confirm dialog, then adds a
 * file while the screen is paused. The other saves from the photo editor and checks that the new
 * file is listed with a thumbnail. The counter text tv_countpic and the visibility of
 * photosRecycler and emptyLayout show what the screen found.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.AdConfig;
import unnamed.AppConstants2;
import unnamed.PhotoEditorData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PEActivityMyCreationTest {
    // The folder path is fixed once per run, so files of an earlier test are still there.
    @Before
    public void emptyFolder() {
        // Registers an external storage directory with the shadow environment before the save
        // folder is used.
        ShadowEnvironment.addExternalDir("sdcard");
        File[] old = new File(AppConstants2.saveFolderPath).listFiles();
        // listFiles returns null when the folder does not exist yet, for example in the first test
        // of a run.
        if (old != null) for (File f : old) f.delete();
    }

    @Test
    public void deleteAllEmptiesTheFolderAndTheList() throws Exception {
        File folder = new File(AppConstants2.saveFolderPath);
        folder.mkdirs();
        new File(folder, "a.jpg").createNewFile();
        new File(folder, "b.jpg").createNewFile();
        ActivityController<PEActivityMyCreation> controller = Robolectric.buildActivity(PEActivityMyCreation.class).setup();
        PEActivityMyCreation creations = controller.get();
        TextView count = creations.findViewById(R.id.tv_countpic);
        assertEquals("2", count.getText().toString());

        creations.findViewById(R.id.iv_deleteall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // list() would return null if the folder itself were removed. The assertion expects the
        // folder to remain, only emptied.
        assertEquals(0, folder.list().length);
        assertEquals("0", count.getText().toString());
        assertEquals(View.VISIBLE, creations.emptyLayout.getVisibility());

        // A new photo saved meanwhile shows on return, and the empty notice goes.
        controller.pause();
        new File(folder, "c.jpg").createNewFile();
        controller.resume();
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, creations.photosRecycler.getVisibility());
        assertEquals(View.GONE, creations.emptyLayout.getVisibility());
    }

    @Test
    public void saveLandsInTheCreationsListAndOpensTheResult() {
        PhotoEditorData.editBitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        PEActivityEditPhoto editor = Robolectric.buildActivity(PEActivityEditPhoto.class).setup().get();
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals(ImageShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The result screen is handed the edited bitmap object itself through
        // AdConfig.sharedBitmap.
        assertSame(PhotoEditorData.editBitmap, AdConfig.sharedBitmap);

        PEActivityMyCreation creations = Robolectric.buildActivity(PEActivityMyCreation.class).setup().get();
        assertEquals("1", ((TextView) creations.findViewById(R.id.tv_countpic)).getText().toString());
        // emptyFolder left the folder empty, so the single entry is the file the editor saved,
        // whatever its name.
        assertEquals(new File(AppConstants2.saveFolderPath).listFiles()[0].getPath(), creations.creations.get(0).path);
        // Each listed creation must carry a thumbnail as well as its path.
        assertNotNull(creations.creations.get(0).thumb);
    }
}
