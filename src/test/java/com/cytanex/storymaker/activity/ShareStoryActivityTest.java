/*
 * Starts the share screen on a small white story bitmap and checks what its share, save and reward
 * paths write and start. Each test works through the saved outputFile. A share sends a
 * FileProvider content URI of the watermarked frame; the reward leaves the bare 90-pixel-wide
 * story. A write that fails once succeeds on the next tap, and no loading dialog stays up when an
 * ad is missing or fails to show. Destroying the activity leaves no scheduled task on the main
 * looper.
 */
package com.cytanex.storymaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import unnamed.AdError;
import unnamed.BitmapUtils2;
import unnamed.LoadingDialog;
import unnamed.R;
import unnamed.ViewIds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareStoryActivityTest {
    ActivityController<ShareStoryActivity> controller;
    ShareStoryActivity share;

    @Before
    public void openTheEditorsStory() {
        // Reuses the editor test's storage setup: premium off, permissions granted and the
        // Pictures folder inside shared storage.
        new StoryEditorActivityTest().grantStorage();
        // ButterKnife's click debounce is a static that only the looper turns back on: an earlier test's tap may leave it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The static bitmap the screen takes as the finished story, 90 by 160 pixels.
        BitmapUtils2.storyBitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        BitmapUtils2.storyBitmap.eraseColor(Color.WHITE);
        // FromCreation false, the value the My Stories grid does not use when it opens a saved
        // story.
        controller = Robolectric.buildActivity(ShareStoryActivity.class, new Intent().putExtra("FromCreation", false)).setup();
        share = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads only the saved file's header, giving its width without decoding the pixels.
     */
    int savedWidth() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(share.outputFile.getPath(), bounds);
        return bounds.outWidth;
    }

    @Test
    public void aShareSendsTheWatermarkedStoryAsAContentUri() {
        share.findViewById(R.id.fab_facebook).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        // A content scheme, not file, means the story is shared through a FileProvider URI.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The frame with its watermark, not the bare story.
        assertEquals(2160, savedWidth());
        // The frame wraps the story: no black strips at its sides.
        int side = BitmapFactory.decodeFile(share.outputFile.getPath()).getPixel(40, 1920);
        // The hex colour is the failure message, so a failing run shows the pixel that was read.
        assertTrue(Integer.toHexString(side), Color.red(side) > 200);
    }

    @Test
    public void theRewardRemovesTheWatermark() {
        share.findViewById(R.id.ll_watermark).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, share.findViewById(R.id.ll_btn_watermark).getVisibility());
        share.findViewById(R.id.fab_whatsapp).performClick();
        // With the watermark removed, the saved file is the 90-pixel-wide story itself.
        assertEquals(90, savedWidth());
    }

    @Test
    public void aShareAfterAFailedWriteWritesTheStory() throws Exception {
        // Storage refuses the story folder at first: a file stands where it goes.
        File folder = new File(share.saveDirectory);
        // A plain file put where the folder belongs makes creating the folder fail on the first
        // share.
        folder.delete();
        assertTrue(folder.createNewFile());
        share.findViewById(R.id.fab_whatsapp).performClick();
        shadowOf(getMainLooper()).idle();
        // With the file gone, the second tap can create the folder and write the story.
        folder.delete();
        share.findViewById(R.id.fab_whatsapp).performClick();
        assertTrue(share.outputFile.length() > 0);
    }

    @Test
    public void noSpinnerStaysWithoutAnAdToShow() {
        // The saved dialog confirmed before any interstitial has arrived.
        share.interstitialAd = null;
        share.findViewById(R.id.fab_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_confirm).performClick();
        assertNull(LoadingDialog.getInstance().dialog);

        // A loaded rewarded ad that the SDK cannot show.
        share.findViewById(R.id.ll_watermark).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_confirm).performClick();
        // Fires the rewarded ad's failure callback directly, as the SDK would when it cannot show
        // the ad.
        share.rewardedAd.callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
        assertNull(LoadingDialog.getInstance().dialog);
    }

    @Test
    public void closingStopsTheLabelCycle() {
        // The full lifecycle down to destroy, where the label cycle has to be stopped.
        controller.pause().stop().destroy();
        // Five seconds of looper time would run any label change still posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Duration.ZERO from the looper means no task is left queued.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }
}
