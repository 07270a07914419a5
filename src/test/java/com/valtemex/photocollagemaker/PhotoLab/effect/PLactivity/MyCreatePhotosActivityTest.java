/*
 * Drives the saved-photos grid, the single-photo viewer and the share screen under Robolectric,
 * using PNG files written into the folder that ImageShareActivityTest.savedPhotos returns. setUp
 * creates that folder before each test. saved writes a 100x100 image with a chosen modification
 * time, so the grid's order can be checked. sharedStream unwraps the send intent from the chooser
 * that a share click starts. The viewer and share tests pass the file's absolute path as the
 * "uriImage" extra, the same key the grid test expects the grid to send.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The saved-photos grid, its viewer and the single-image share screen, each started with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class MyCreatePhotosActivityTest {
    File folder;

    @Before
    public void setUp() throws Exception {
        folder = ImageShareActivityTest.savedPhotos();
        // The result of mkdirs is ignored, so a folder that already exists is not an error.
        folder.mkdirs();
    }

    File saved(String name, long time) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encoded as a real PNG so the screens under test can decode it; the quality argument
            // of 100 has no effect for PNG.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed, so no later write replaces the time. The grid test gives
        // old.png 1,000,000 ms and new.png 2,000,000 ms.
        file.setLastModified(time);
        return file;
    }

    /** The content uri that a share with the app's text sends. */
    static Uri sharedStream(Activity a) {
        // The started activity is expected to be the chooser. The actual send intent is inside it
        // under EXTRA_INTENT, and its text must be the app's share string.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.txt_app_share_info), send.getStringExtra(Intent.EXTRA_TEXT));
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void gridListsNewestFirstAndOpensThePhoto() throws Exception {
        saved("old.png", 1_000_000);
        File fresh = saved("new.png", 2_000_000);
        MyCreatePhotosActivity grid = Robolectric.buildActivity(MyCreatePhotosActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerMyPhotos);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null. The 300x300 bounds give the two
        // items room.
        list.measure(0, 0);
        list.layout(0, 0, 300, 300);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(CreatePhotoViewActivity.class.getName(), open.getComponent().getClassName());
        // Position 0 opening new.png (2,000,000) rather than old.png (1,000,000) is what proves
        // the newest-first order.
        assertEquals(fresh.getAbsolutePath(), open.getStringExtra("uriImage"));
    }

    @Test
    public void viewerSharesAndDeletesThePhoto() throws Exception {
        File photo = saved("one.png", 1_000_000);
        CreatePhotoViewActivity view = Robolectric.buildActivity(CreatePhotoViewActivity.class,
                new Intent().putExtra("uriImage", photo.getAbsolutePath())).setup().get();
        // The 100 px photo is fitted to the viewer's width, not drawn at its size.
        shadowOf(getMainLooper()).idle();
        // A 1 px tolerance absorbs rounding, since the fitted width comes from scaling.
        assertEquals(view.imageView.getWidth(), view.imageView.getBitmapRect().width(), 1);
        view.findViewById(R.id.iv_share).performClick();
        Uri stream = sharedStream(view);
        assertEquals("content", stream.getScheme());
        // The stream must be a content uri under the app's file provider authority, not a raw file
        // path.
        assertEquals(view.getString(R.string.file_provider_authority), stream.getAuthority());

        view.findViewById(R.id.iv_delete).performClick();
        // The confirmation dialog is taken as the latest one shown; after tvYes the looper is
        // idled so posted work runs before the file is checked.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tvYes).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(photo.exists());
        // After a confirmed delete the viewer is expected to report RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
    }

    @Test
    public void shareScreenSendsAContentUri() throws Exception {
        File photo = saved("one.png", 1_000_000);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("uriImage", photo.getAbsolutePath())).setup().get();
        share.findViewById(R.id.iv_share).performClick();
        // Only the scheme is asserted here; sharedStream has already checked the share text.
        assertEquals("content", sharedStream(share).getScheme());
    }
}
