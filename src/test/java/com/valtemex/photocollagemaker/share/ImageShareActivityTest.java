/*
 * Robolectric tests with native graphics for the result screen. The screen shows
 * AdConfig.sharedBitmap under a watermark and can save it to shared Pictures storage, share it,
 * drop the watermark after a rewarded ad, and continue into an editor. The Media provider,
 * registered under the MediaStore authority, turns each insert into a real file under the external
 * storage root so tests can list the saved folder; its full flag makes inserts fail. Before each
 * test, editorResult sets up storage, that provider and a noise photo. open builds the screen and
 * drains the looper.
 */
package com.valtemex.photocollagemaker.share;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;


import com.cytanex.storymaker.activity.OwnStoryCreationActivity;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.NeonActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.PixLabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AdConfig;
import unnamed.AppConstants3;
import unnamed.RewardedAd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageShareActivityTest {
    /** The device's media provider: a record is the file Pictures/<folder>/<name>, its DATA that path. */
    public static class Media extends ContentProvider {
        /**
         * Files in insert order. A record's id is its index in this list, which query uses to find
         * the path.
         */
        ArrayList<File> files = new ArrayList<>();
        /**
         * When true, insert returns null to refuse the save; the refused-save test sets it.
         */
        boolean full;
        public boolean onCreate() { return true; }
        public Uri insert(Uri uri, ContentValues v) {
            if (full) return null;
            // RELATIVE_PATH is resolved against the external storage root, and mkdirs creates the
            // folder on the first save.
            File dir = new File(Environment.getExternalStorageDirectory(), v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            String name = v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            File free = new File(dir, name);
            // A name already taken gets a " (n)" suffix, as on a device.
            for (int n = 1; free.exists(); n++) free = new File(dir, name.replace(".png", " (" + n + ").png"));
            // Copied into an effectively final local so the stream-supplier lambda can capture it.
            File f = free;
            files.add(f);
            // The id is the new file's index: the first insert gets 0, the second 1.
            Uri record = ContentUris.withAppendedId(uri, files.size() - 1);
            // Opening an output stream for this record through the resolver writes straight into
            // the file.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(record, () -> {
                try { return new FileOutputStream(f); } catch (FileNotFoundException e) { throw new RuntimeException(e); }
            });
            return record;
        }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // Adds one value per row, the file's path, so a caller is expected to ask for a single
            // column.
            c.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Shared storage as on a device (Pictures in its root). */
    public static File savedPhotos() throws Exception {
        // Creates the external storage dir for this test.
        ShadowEnvironment.addExternalDir("sdcard");
        // Public directories resolve under the storage root, so Pictures is root/Pictures, the
        // same place the provider writes a Pictures relative path.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The app's folder in Pictures. Tests list it to count saved files.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants3.folderName);
    }

    Bitmap photo;
    File folder;
    Media media;

    @Before
    public void editorResult() throws Exception {
        folder = savedPhotos();
        // Registers Media under the MediaStore authority, so the screen's inserts and queries
        // reach it.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Noise, so the saved PNG is over the 1 KB that My creations skips.
        photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same noise every run. ORing with 0xff000000 makes every pixel
        // opaque.
        Random r = new Random(1);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) photo.setPixel(x, y, r.nextInt() | 0xff000000);
        // The screen reads its image from this static.
        AdConfig.sharedBitmap = photo;
        // A free user, so the watermark and locks are shown.
        AdConfig.isPremium = false;
    }

    ImageShareActivity open() {
        ImageShareActivity a = Robolectric.buildActivity(ImageShareActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    void click(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheEditorsImageUnderTheWatermark() {
        ImageShareActivity a = open();
        // The screen shows this exact bitmap object, not a copy.
        assertSame(photo, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivFinalImage)).getDrawable()).getBitmap());
        assertTrue(a.findViewById(R.id.iv_watermark).isShown());
    }

    @Test
    public void downloadWritesThePngThatMyCreationsLists() {
        // Kept as a controller so the test can stop, restart and resume the screen later.
        ActivityController<ImageShareActivity> screen = Robolectric.buildActivity(ImageShareActivity.class).setup();
        ImageShareActivity a = screen.get();
        a.findViewById(R.id.ll_download).performClick();
        // The share copy written first is gone again: one PNG, and the screen says so.
        assertEquals(1, folder.list().length);
        assertTrue(folder.list()[0].endsWith(".png"));
        // The PNG is the photo under its watermark, not the preview area round it.
        Bitmap saved = BitmapFactory.decodeFile(new File(folder, folder.list()[0]).getPath());
        assertEquals(64, saved.getWidth());
        assertEquals(64, saved.getHeight());
        // A confirmation dialog shows after a successful save.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Closing the dialog, leaving and coming back, then sharing and coming back keep the download.
        File download = new File(folder, folder.list()[0]);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.cancel_app);
        screen.pause().stop().restart().start().resume();
        // Sharing after a download must still leave only the downloaded file in the folder.
        a.findViewById(R.id.iv_whatsapp).performClick();
        screen.pause().resume();
        assertArrayEquals(new String[]{download.getName()}, folder.list());

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // My creations counts that one file, which is over its 1 KB floor because of the noise.
        assertEquals(1, ((GridView) creations.findViewById(R.id.grid_crea)).getAdapter().getCount());
        // Its created-story card opens the story creation screen.
        creations.findViewById(R.id.cv_createdStory).performClick();
        assertEquals(OwnStoryCreationActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backHomeAndTheImageLeaveNoPngInTheGallery() {
        ImageShareActivity a = open();
        // Neither tapping the image nor back saves a file; back finishes the screen.
        a.findViewById(R.id.ivFinalImage).performClick();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        a = open();
        // A fresh screen, where home also finishes it.
        a.findViewById(R.id.tv_home).performClick();
        assertTrue(a.isFinishing());
        // If nothing was saved the folder may not exist, and File.list then returns null.
        assertTrue(folder.list() == null || folder.list().length == 0);
    }

    @Test
    public void aRefusedSaveIsNotReportedAndSharesNoStaleCopy() {
        ImageShareActivity a = open();
        a.findViewById(R.id.iv_whatsapp).performClick();
        // The first share wrote a copy; its intent is popped so the later share's intent is read.
        shadowOf(a).getNextStartedActivity();
        // From here on, every insert is refused.
        media.full = true;
        a.findViewById(R.id.ll_download).performClick();
        // The refused save shows no confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.findViewById(R.id.iv_whatsapp).performClick();
        // The share after the refused save carries no stream, not the earlier copy.
        assertNull(shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whatsappGetsAContentUriOfThePng() throws Exception {
        ImageShareActivity a = open();
        a.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        // The intent is aimed at one messaging app by its package name.
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream uses the app's FileProvider authority, so the receiving app gets a content
        // URI.
        assertEquals(a.getString(R.string.file_provider_authority), stream.getAuthority());
        // The shared PNG is the only file in the folder and is the one recorded in
        // AdConfig.sharedFile.
        assertArrayEquals(new String[]{AdConfig.sharedFile.getName()}, folder.list());
        assertTrue(stream.getPath().endsWith(AdConfig.sharedFile.getName()));
    }

    @Test
    public void watermarkGoesAfterTheRewardedAd() {
        ImageShareActivity a = open();
        a.findViewById(R.id.ll_watermark).performClick();
        // Held so it can be compared with the ad loaded after the reward.
        RewardedAd shown = a.rewardedAd;
        // Unlock in the dialog plays the ad, and the reward hides the watermark.
        click(ShadowDialog.getLatestDialog(), R.id.btn_unlock);
        assertFalse(a.findViewById(R.id.iv_watermark).isShown());
        // The shown ad is spent: a new one is loaded for the next unlock.
        assertNotSame(shown, a.rewardedAd);
        assertNotNull(a.rewardedAd);
    }

    @Test
    public void theIndicatorStopsLoopingWithTheScreen() {
        // The real timer, so its cycles run on the main looper.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        try {
            ActivityController<ImageShareActivity> screen = Robolectric.buildActivity(ImageShareActivity.class).setup();
            // Four seconds in, the indicator's next tick is still queued.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The next scheduled task time is nonzero only while something is queued on the main
            // looper.
            assertNotEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
            // Destroying the screen must stop the timer, so after four more seconds nothing is
            // left queued.
            screen.pause().stop().destroy();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
        } finally {
            // Cleared in finally, so later tests get Robolectric's default timer even when an
            // assertion fails.
            System.clearProperty("robolectric.useRealCountDownTimer");
        }
    }

    @Test
    public void continueOpensTheChosenEditor() {
        ImageShareActivity a = open();
        a.findViewById(R.id.tv_continue).performClick();
        // Continue opens a chooser dialog, and its pix item starts PixLabActivity directly.
        click(ShadowDialog.getLatestDialog(), R.id.tv_c_pix);
        assertEquals(PixLabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Neon is locked: the rewarded ad opens it.
        a = open();
        a.findViewById(R.id.tv_continue).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_c_neon);
        // The neon item first opens the unlock dialog, and its unlock button plays the ad before
        // the editor starts.
        click(ShadowDialog.getLatestDialog(), R.id.btn_unlock);
        assertEquals(NeonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumUserHasNoWatermarkAndNoLock() {
        // Set before open so the screen is built for a premium user.
        AdConfig.isPremium = true;
        ImageShareActivity a = open();
        assertFalse(a.findViewById(R.id.iv_watermark).isShown());
        // Without the watermark, the image still gets a laid-out height.
        assertTrue(a.findViewById(R.id.ivFinalImage).getHeight() > 0);
        a.findViewById(R.id.tv_continue).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_c_drip);
        assertEquals(DripEffectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AdConfig.isPremium = false;
    }
}
