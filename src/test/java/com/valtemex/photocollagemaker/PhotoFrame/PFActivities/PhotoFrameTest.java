/*
 * Robolectric tests that walk the photo-frame screens: category list to frame list to photo pick,
 * frame composition and save, preview sharing, the creations grid, album delete, the gallery's
 * permission flow and folder scan, and the home buttons. Before each test ApiClient.baseUrl points
 * at a freshly started LocalServer, so the category and frame lists come from it. Screens hand
 * data on through started intents and through static fields in AppConstants and
 * PF_ActivityGalleryFile. Each step therefore builds the next activity from the intent the
 * previous one started, or after setting those statics itself. waitFor pumps the main looper while
 * replies and image loads arrive.
 */
package com.valtemex.photocollagemaker.PhotoFrame.PFActivities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import unnamed.AdConfig;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo-frame screens against the local server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameTest {
    /**
     * Runs before each test; LocalServer.start() returns the address that the ApiClient requests
     * then use as their base.
     */
    @Before
    public void server() throws Exception {
        ApiClient.baseUrl = LocalServer.start();
    }

    /** Idles the main looper until done: server replies and Glide loads arrive from other threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 25 ms, about 37.5 seconds. Each round runs the tasks posted to
        // the main thread, then sleeps so that other threads can post more.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checks once more after the loop, so a timeout fails here as an assertion instead of
        // letting the test go on with missing data.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until the list has an adapter and at least one laid-out row, clicks row 0 and returns
     * the intent that the click started. The call removes that intent from the queue, so a later
     * getNextStartedActivity sees only newer ones.
     */
    static Intent tapFirst(Activity activity, RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesThenTheirFramesShowAndAFrameGoesOnToPickAPhoto() throws Exception {
        PF_ActivitySelectCategory categories = Robolectric.buildActivity(PF_ActivitySelectCategory.class).setup().get();
        Intent open = tapFirst(categories, categories.categoryList);
        // The count is read after tapFirst because the adapter exists only once the server reply
        // has arrived; the local server serves two categories.
        assertEquals(2, categories.categoryList.getAdapter().getItemCount());
        assertEquals(PF_ActivityFrameList.class.getName(), open.getComponent().getClassName());
        // The tapped category's name and id travel as string extras, and the frame list is built
        // from this same intent below.
        assertEquals("Love", open.getStringExtra("photoframeImageName"));
        assertEquals("1", open.getStringExtra("photoframeImageId"));

        // Built with the category intent, so the frame list receives those extras.
        PF_ActivityFrameList frames = Robolectric.buildActivity(PF_ActivityFrameList.class, open).setup().get();
        Intent pick = tapFirst(frames, frames.frameRecyclerView);
        assertEquals(2, frames.frameRecyclerView.getAdapter().getItemCount());
        assertEquals(PF_ActivityGalleryFile.class.getName(), pick.getComponent().getClassName());
        // Tapping a frame stores its full URL in the static AppConstants.frameImage, which the
        // create screen later loads.
        assertEquals(LocalServer.baseUrl + "frame1.png", AppConstants.frameImage);
    }

    @Test
    public void aPhotoSavedInAFrameShowsInPreviewAndCreationsAndDeleteRemovesIt() throws Exception {
        // An 80x40 solid blue PNG in the app cache stands for the photo the user picked.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap made = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            made.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set directly because this test starts at the create screen and skips the frame list that
        // would set it.
        AppConstants.frameImage = LocalServer.baseUrl + "frame1.png";
        // Each test has its own shared storage (Pictures lies inside it, as on a device); the folder is fixed once per process.
        AppConstants.folderPath = new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Frame").getPath();
        PF_ActivityCreatePhoto create = Robolectric.buildActivity(PF_ActivityCreatePhoto.class,
                new Intent().putExtra("imageUri", Uri.fromFile(photo))).setup().get();
        // Both images load asynchronously. Pressing save before they arrive would compose without
        // them.
        waitFor(() -> create.photoImage.getDrawable() != null && create.frameImage.getDrawable() != null);
        create.saveButton.performClick();
        // Saving leaves the composed bitmap in AppConstants.sampleImage and the written file's
        // path in AppConstants.savedImagePath, which are read below.
        assertEquals(PF_ActivityPreviewImage.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // The frame's edge over the corner, the photo in the middle.
        Bitmap saved = AppConstants.sampleImage;
        // (2,2) lies under the frame's edge, so it must carry the frame image's colour rather than
        // the blue photo.
        assertEquals(Color.rgb(0xCC, 0x22, 0x22), saved.getPixel(2, 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        File file = new File(AppConstants.savedImagePath);
        assertTrue(file.exists());
        // Above the wide photo, with no colour picked, the JPEG has what the screen shows there.
        View decor = create.getWindow().getDecorView();
        // Renders the whole window into a bitmap of the same size, so screen pixels can be
        // compared with the saved file.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        int[] at = new int[2];
        // Fills at[0] and at[1] with the layout's x and y in window coordinates, the same space
        // the decor bitmap uses.
        create.frameLayout.getLocationInWindow(at);
        // The point is 160 px right and 70 px down from the frame layout's corner on screen, and
        // the same (160,70) in the decoded JPEG. This only matches if the file is drawn at the
        // layout's on-screen scale.
        assertEquals(screen.getPixel(at[0] + 160, at[1] + 70), BitmapFactory.decodeFile(file.getPath()).getPixel(160, 70));

        // Granted before the preview screen is built, so any storage permission check it makes
        // already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PF_ActivityPreviewImage shown = Robolectric.buildActivity(PF_ActivityPreviewImage.class).setup().get();
        shown.shareLayout.performClick();
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does, so the
        // stream URI is read from the inner intent.
        Intent share = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.photoeditor.pixcellabphotoedito.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        PF_ActivityMyCreations creations = Robolectric.buildActivity(PF_ActivityMyCreations.class).setup().get();
        // Runs the posted work so the grid has its items and laid-out children.
        shadowOf(getMainLooper()).idle();
        GridView grid = creations.findViewById(R.id.gv_creations);
        // Exactly one entry, the file saved above, because each test starts with its own empty
        // shared storage.
        assertEquals(1, grid.getCount());
        assertEquals(file.getName(), ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
        // Clicks position 0 with its row view and an id of 0, as a real tap on the first cell
        // would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(PF_ActivityCreatedAlbumPreview.class.getName(), preview.getComponent().getClassName());

        PF_ActivityCreatedAlbumPreview album = Robolectric.buildActivity(PF_ActivityCreatedAlbumPreview.class, preview).setup().get();
        // The album screen looks its position up in the static AppConstants.items list, so the
        // entry there must be the saved file itself.
        assertEquals(file, AppConstants.items.get(album.position));
        album.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirmation posted to the main thread before the file, list and
        // navigation are checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(AppConstants.items.isEmpty());
        // After deleting, the album screen navigates to the home screen.
        assertEquals(PF_ActivityHome.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's media index: two photos in Camera, one in Download. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and order and returns the same three rows every time,
         * with a path and a bucket name. Download sits between the two Camera rows, so grouping by
         * bucket must merge rows that are not adjacent, giving Camera with a.jpg and c.jpg and
         * Download with b.jpg.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/a.jpg", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/Download/b.jpg", "Download"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/c.jpg", "Camera"});
            return cursor;
        }
        /**
         * The provider is read-only: type lookup, insert, delete and update return null or 0 and
         * change nothing.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void foldersGroupTheDevicePhotosAndAPhotoTapOpensTheFrameScreen() throws Exception {
        // Registers Media under "media", the MediaStore authority, so the gallery's media queries
        // reach this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // First visit: the screen asks and the user denies both.
        PF_ActivityGalleryFile denied = Robolectric.buildActivity(PF_ActivityGalleryFile.class).setup().get();
        // Replays whatever permissions the screen asked for during setup, so the test does not fix
        // their names. The two-entry result arrays assume two were asked.
        String[] asked = shadowOf(denied).getLastRequestedPermission().requestedPermissions;
        // Delivered straight to the handler with request code 100, as the system would after the
        // user denies both in the dialog.
        denied.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Reopened, the system wants a rationale for both: the screen says why and asks again.
        for (String permission : asked) {
            // Set on the shadow package manager before the second screen is built, so its setup
            // sees that a rationale is due.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Counted before building, so the +1 below counts exactly one toast from the new screen:
        // its explanation.
        int toasts = ShadowToast.shownToastCount();
        PF_ActivityGalleryFile gallery = Robolectric.buildActivity(PF_ActivityGalleryFile.class).setup().get();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The second request must ask for the same permissions in the same order.
        assertArrayEquals(asked, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
        // This time the user grants both, and each grant runs a scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        gallery.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // folders is static on PF_ActivityGalleryFile. There are still two folders although both
        // grants ran a scan, so a rescan must not add duplicates.
        assertEquals(2, PF_ActivityGalleryFile.folders.size());
        assertEquals("Camera", PF_ActivityGalleryFile.folders.get(0).getName());
        assertEquals(2, PF_ActivityGalleryFile.folders.get(0).getImages().size());
        // Clicks position 0 with no row view; the started intent carries that index under "value".
        gallery.folderGrid.performItemClick(null, 0, 0);
        Intent folder = shadowOf(gallery).getNextStartedActivity();
        assertEquals(0, folder.getIntExtra("value", -1));

        // The images screen gets the folder index and reads that folder's photos from the static
        // folders list.
        PF_ActivityGalleryImages images = Robolectric.buildActivity(PF_ActivityGalleryImages.class, folder).setup().get();
        // Lets the grid lay out its children before one is clicked.
        shadowOf(getMainLooper()).idle();
        // Child 1 is Camera's second photo. The folder keeps the cursor order a.jpg, then c.jpg,
        // so this is c.jpg.
        images.gridFolder.getChildAt(1).performClick();
        Intent create = shadowOf(images).getNextStartedActivity();
        assertEquals(PF_ActivityCreatePhoto.class.getName(), create.getComponent().getClassName());
        // The create screen receives the picked path as a file URI under "imageUri".
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/Camera/c.jpg")), create.getParcelableExtra("imageUri"));
    }

    @Test
    public void homeButtonsStartWhatTheySay() {
        PF_ActivityHome home = Robolectric.buildActivity(PF_ActivityHome.class).setup().get();
        home.startButton.performClick();
        assertEquals(PF_ActivitySelectCategory.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.creationsButton.performClick();
        assertEquals(PF_ActivityMyCreations.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.rateUsLayout.performClick();
        // The rate button opens a market: URI carrying the app's package id.
        assertEquals("market://details?id=com.photoeditor.pixcellabphotoedito", shadowOf(home).getNextStartedActivity().getDataString());
        home.shareLayout.performClick();
        assertEquals(AdConfig.shareText, shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        home.feedbackLayout.performClick();
        // The feedback intent wraps the email intent under EXTRA_INTENT. The data URI's
        // scheme-specific part, the text after the scheme, is the support address.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstants.supportEmail, mail.getData().getSchemeSpecificPart());
        assertEquals(home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        home.moreLayout.performClick();
        // The more-apps button opens the configured URL as the intent's data.
        assertEquals(AdConfig.moreAppsUrl, shadowOf(home).getNextStartedActivity().getDataString());
    }
}
