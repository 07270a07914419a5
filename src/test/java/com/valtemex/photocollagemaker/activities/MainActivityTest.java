/*
 * Robolectric tests of the hub screen reached through the launcher intent. They cover premium
 * locks, the navigation drawer, the back-press rating popup, the purchase screen, rewarded
 * unlocks, photo pickers and camera, the in-app update flow, the server config fetch and app-open
 * ads. setUp resets the static flags that tests change, so each test starts as an unpaid user
 * whose config is already fetched. startHub builds the hub, drains the main looper and discards
 * intents started during start-up, so each later getNextStartedActivity returns what the test's
 * own click started. The click helpers assert that a listener ran, then drain the looper so posted
 * work has finished before any assertion.
 */
package com.valtemex.photocollagemaker.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;


import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.MyApplication;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.CropPhotoActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.NeonActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcolor_splash_tool.ColorSplashActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool.MotionEffectActivity;
import com.valtemex.photocollagemaker.collagelib.CollageActivity;
import com.valtemex.photocollagemaker.share.MyCreationActivity;
import com.valtemex.photocollagemaker.utils.AppOpenManager;
import com.cytanex.storymaker.activity.ActivityWevsite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AdConfig;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.BillingHelper;
import unnamed.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application; tests cast it to MyApplication to reach its app-open ad
     * manager.
     */
    Application app;
    /**
     * Kept by startHub so a test can drive the hub's lifecycle, for example stopping and
     * restarting it, after the hub is built.
     */
    ActivityController<MainActivity> hubController;

    @Before
    public void setUp() {
        // A device has its shared storage; the hub asks about it on start.
        ShadowEnvironment.addExternalDir("sdcard");
        app = RuntimeEnvironment.getApplication();
        // These statics outlive any one activity, so each test starts from the same values: not
        // premium, not paid, and the server record marked as fetched. The config test shows that
        // this flag stops a start from applying the record again.
        AdConfig.isPremium = false;
        BillingHelper.paid = false;
        AppConstants.serverRecordFetched = true;
    }

    MainActivity startHub() {
        // Starting from the package's launch intent also checks that the manifest makes the hub
        // the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        hubController = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity hub = hubController.get();
        // Runs work that the start posted to the main looper before the test reads the screen.
        shadowOf(getMainLooper()).idle();
        // Leaves out the start-up permission request.
        shadowOf(hub).clearNextStartedActivities();
        return hub;
    }

    void click(Activity activity, int id) {
        // The assertion fails when no listener is attached. Idling afterwards runs anything the
        // listener posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(getMainLooper()).idle();
    }

    void click(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** The frames of the drawer's slide: each one moves it on, as drawing does. */
    void frames(MainActivity hub) {
        // Forty frames of 16 ms give 640 ms of slide. Each computeScroll advances the drawer's
        // scroller one step, in place of the draw pass that would otherwise call it.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            hub.drawerLayout.computeScroll();
        }
    }

    File photo(String name) throws Exception {
        // A small 40x30 JPEG in the cache dir, so picker and camera results point at a real,
        // decodable file.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Lock badges of the five premium tiles. Tests expect all of them visible for a free user and
     * gone for a paid one.
     */
    static final int[] LOCKS = {R.id.ivLockWings, R.id.ivLockNeon, R.id.ivLockDrip, R.id.ivLockMirror, R.id.ivLockClg};

    @Test
    public void launcherOpensTheHubWithLockedTilesAndAppOpenAds() {
        // The store is missing here, so review and update take their failure paths: the hub stays usable.
        MainActivity hub = startHub();
        assertFalse(hub.isFinishing());
        for (int lock : LOCKS) {
            assertEquals(View.VISIBLE, hub.findViewById(lock).getVisibility());
        }
        // The banner and the photo-lab tile also stay visible for a free user.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.layout_pix_lab).getVisibility());

        // The application's manager hears activity starts and, through ProcessLifecycleOwner, the
        // process start: the launch fetched an ad, the next activity start shows it, and after its
        // dismissal the next process start (every activity stopped, then one starts) fetches again.
        AppOpenManager manager = ((MyApplication) app).appOpenManager;
        assertSame(hub, manager.currentActivity);
        assertTrue(manager.isAdAvailable());
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // Starting the about screen showed the cached ad, which uses it up, so the manager holds
        // no ad.
        assertNull(manager.appOpenAd);
        about.pause().stop();
        hubController.pause().stop();
        // ProcessLifecycleOwner posts its pause and stop events with a delay. Idling one second
        // lets them fire, and going to the background alone fetches nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(manager.appOpenAd);
        // Starting the hub again after every activity stopped counts as a process start, which
        // fetches a fresh ad.
        hubController.start();
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void paidAccountHidesLocksAndOpensPremiumTilesDirectly() {
        // Set before start: the hub turns the paid flag into the premium flag during start-up, as
        // the next assertion checks.
        BillingHelper.paid = true;
        // With the camera already granted, the neon tap goes straight to its click handling
        // instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity hub = startHub();
        assertTrue(AdConfig.isPremium);
        for (int lock : LOCKS) {
            assertEquals(View.GONE, hub.findViewById(lock).getVisibility());
        }
        click(hub, R.id.layout_neon);
        // The gallery item belongs to the photo-source dialog, so a premium tile opens it without
        // any unlock dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.gallery_item));
    }

    @Test
    public void drawerItems() {
        MainActivity hub = startHub();
        click(hub, R.id.iv_navigation);
        // The drawer reports open only after the frames have run its slide.
        frames(hub);
        assertTrue(hub.drawerLayout.isDrawerOpen(Gravity.START));
        // The content card shrinks to the scale the hub set.
        assertEquals(0.7f, hub.drawerLayout.cardContainer.getChildAt(0).getScaleX(), 0.01f);
        click(hub, R.id.ll_nav_home);
        frames(hub);
        assertFalse(hub.drawerLayout.isDrawerOpen(Gravity.START));

        click(hub, R.id.ll_nav_myphoto);
        // Each drawer item starts one intent. getNextStartedActivity pops them in order, so each
        // check reads the intent of the click just before it.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.ll_nav_about);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.ll_nav_share_app);
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AdConfig.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        click(hub, R.id.ll_nav_more_app);
        assertEquals(AdConfig.moreAppsUrl, shadowOf(hub).getNextStartedActivity().getDataString());

        click(hub, R.id.ll_nav_rate_app);
        // With activity checking off, the store link is started even though nothing resolves it.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(hub).getNextStartedActivity().getDataString());
        // Without a store app the web page opens instead.
        shadowOf(app).checkActivities(true);
        // Only the web rate address gets a resolving activity, so the market intent fails and the
        // hub falls back to the web address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.rateUrl)), browser());
        click(hub, R.id.ll_nav_rate_app);
        assertEquals(AdConfig.rateUrl, shadowOf(hub).getNextStartedActivity().getDataString());
    }

    /**
     * A ResolveInfo for an unrelated activity; registering it for an intent makes that intent
     * resolvable.
     */
    static ResolveInfo browser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        return info;
    }

    @Test
    public void backAsksToRateThenExits() {
        MainActivity hub = startHub();
        // The first back press shows the rate popup instead of leaving.
        hub.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Rate us opens the store page for this package and keeps the hub open.
        click(popup, R.id.tv_rateus);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(hub).getNextStartedActivity().getDataString());
        assertFalse(hub.isFinishing());
        // Once rated, back leaves at once.
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void exitFromThePopupEndsTheApp() {
        MainActivity hub = startHub();
        hub.onBackPressed();
        // Exit in the popup finishes the hub without rating.
        click(ShadowDialog.getLatestDialog(), R.id.tv_exit);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void unpaidPurchaseKeepsLocks() {
        MainActivity hub = startHub();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(hub, R.id.layout_drip);
        // Unlock-all in the drip tile's dialog opens the purchase screen.
        click(ShadowDialog.getLatestDialog(), R.id.btn_unlock_all);
        Intent buy = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityBuyPremium.class.getName(), buy.getComponent().getClassName());

        // The purchase screen is built from the exact intent the hub started.
        ActivityBuyPremium screen = Robolectric.buildActivity(ActivityBuyPremium.class, buy).setup().get();
        shadowOf(getMainLooper()).idle();
        click(screen, R.id.rl_year_one);
        click(screen, R.id.cv_subscribe_app);
        click(screen, R.id.tvRestore);
        // The plan is picked and subscribe is tapped, but no purchase is made, so restore reports
        // by toast that nothing changed.
        assertEquals("Subscriptions is not updated.", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tvTerms);
        // Terms and privacy each pass a from extra that names the page. The privacy intent also
        // targets the web activity.
        assertEquals("termsConditions", shadowOf(screen).getNextStartedActivity().getStringExtra("from"));
        click(screen, R.id.tvPrivacy);
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWevsite.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacyPolicy", privacy.getStringExtra("from"));

        // While unpaid, the hub's subscribe control changes nothing: premium stays off and every
        // lock stays visible.
        click(hub, R.id.subscribe_app);
        assertFalse(AdConfig.isPremium);
        for (int lock : LOCKS) {
            assertEquals(View.VISIBLE, hub.findViewById(lock).getVisibility());
        }
    }

    @Test
    public void rewardedAdUnlocksNeonAndTheDialogCameraFeedsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Gives the image-capture intent a resolving activity, so the camera item can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), browser());
        // sourceBitmap is static, so it is cleared here to show that this test's capture is what
        // sets it.
        NeonActivity.sourceBitmap = null;
        MainActivity hub = startHub();
        click(hub, R.id.layout_neon);
        click(ShadowDialog.getLatestDialog(), R.id.btn_unlock);

        // The reward resumed the tile: the photo-source dialog is up.
        Dialog source = ShadowDialog.getLatestDialog();
        click(source, R.id.camera_item);
        Intent capture = shadowOf(hub).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture target is cameraFilePath, so a real JPEG is placed there before the OK
        // result arrives with no data intent.
        photo("shot.jpg").renameTo(new File(hub.cameraFilePath));
        shadowOf(hub).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(NeonActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The hub decodes the captured file into NeonActivity's static bitmap before starting the
        // editor.
        assertNotNull(NeonActivity.sourceBitmap);
    }

    @Test
    public void effectTileAsksForCameraThenPicksAndCrops() throws Exception {
        MainActivity hub = startHub();
        click(hub, R.id.layout_motion);
        // Without camera permission, the tile asks for it with request code 101 instead of acting.
        assertEquals(101, shadowOf(hub).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Granting the permission and calling the callback by hand replays the system's answer,
        // which continues into the photo-source dialog.
        hub.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        click(ShadowDialog.getLatestDialog(), R.id.gallery_item);
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        Uri picked = Uri.fromFile(photo("picked.jpg"));
        // The gallery item started a picker intent. The test answers it with the file URI of a
        // fresh photo.
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(hub).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        // A picked image goes first to the crop screen, carrying its URI as a string extra.
        assertEquals(picked.toString(), crop.getStringExtra("cropUri"));

        // The crop result's croppedUri extra then opens the motion editor.
        shadowOf(hub).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("croppedUri", picked));
        assertEquals(MotionEffectActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // Neon is premium: granted the camera on its first tap, it goes through its click's check.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, the neon tap first asks for permission. The granted result then
        // goes through neon's own check, which shows the unlock dialog for a free user.
        click(hub, R.id.layout_neon);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        hub.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock));
    }

    @Test
    public void cameraTileCapturesThroughFileProviderIntoCollage() {
        // All three permissions are granted up front, so the camera tile starts the capture at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity hub = startHub();
        click(hub, R.id.layout_camera);
        Intent capture = shadowOf(hub).getNextStartedActivity();
        // EXTRA_OUTPUT is a content URI from the app's FileProvider, not a file URI.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // A cancelled capture is reported by toast.
        shadowOf(hub).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("No Image Captured", ShadowToast.getTextOfLatestToast());

        // The same capture intent answered OK leads to the collage screen, carrying the path of
        // the written file.
        shadowOf(hub).receiveResult(capture, Activity.RESULT_OK, null);
        Intent collage = shadowOf(hub).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertTrue(new File(collage.getStringExtra("selected_image_path")).exists());
    }

    @Test
    public void blackAndWhiteFromTheHubAsksForAPhotoThoughAnImageWasLeftForPhotoFrame() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity hub = startHub();
        // The result screen's Continue to Photo frame leaves its image, which no frame screen reads.
        AdConfig.effectBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        click(hub, R.id.layout_bw);
        ColorSplashActivity splash = Robolectric.buildActivity(ColorSplashActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The splash screen starts a GET_CONTENT picker on its own start, so the leftover bitmap
        // is not taken as its input.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void updateAvailableStartsTheImmediateFlow() {
        MainActivity hub = startHub();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(hub);
        // Play Core's testing manager reports update version 2 as available for an immediate
        // update. It is swapped into the hub before observeUpdates runs again.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        hub.appUpdateManager = fake;
        hub.observeUpdates();
        shadowOf(getMainLooper()).idle();
        assertTrue(fake.isImmediateFlowVisible());
    }

    @Test
    public void configFetchAppliesTheServerRecordOncePerProcess() throws Exception {
        // LocalServer answers on a local port with the config record. Pointing ApiClient at it
        // keeps the fetch local.
        ApiClient.baseUrl = LocalServer.start();
        // Cleared so this start performs the fetch.
        AppConstants.serverRecordFetched = false;
        AdConfig.adNetwork = "Audience Network";
        startHub();
        // The fetch finishes on another thread, so the test polls: sleep lets that thread run and
        // idle delivers its callback on the main looper. 1500 rounds of 20 ms bound the wait at
        // about 30 s.
        for (int i = 0; i < 1500 && !AdConfig.adNetwork.equals("Ad Mob"); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Ad Mob", AdConfig.adNetwork);
        AdConfig.adNetwork = "Audience Network";
        // The first fetch has now set the flag, so a second start must leave the value just reset
        // here, showing the record is applied once per process.
        startHub();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals("Audience Network", AdConfig.adNetwork);
        AdConfig.adNetwork = "Ad Mob";
    }

    @Test
    public void configFetchWithoutServerToasts() throws Exception {
        // Points the client at localhost port 1, where the fetch is expected to fail.
        ApiClient.baseUrl = "http://localhost:1/";
        AppConstants.serverRecordFetched = false;
        startHub();
        // Polls the same way until any toast appears, for up to about 30 s.
        for (int i = 0; i < 1500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Turn On Internet", ShadowToast.getTextOfLatestToast());
    }
}
