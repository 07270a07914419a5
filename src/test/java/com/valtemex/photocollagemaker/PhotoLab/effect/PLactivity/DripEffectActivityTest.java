/*
 * Robolectric tests of the drip-effect screen. The disc photo goes in through a static setter, and
 * the screen cuts the subject out asynchronously, setting userBitmap and then hasUserImage. The
 * erase tab hands that very bitmap to StickerEraseActivity through its static sourceBitmap. The
 * edit comes back through the static pickedImage once a RESULT_OK arrives. Apply captures
 * mainFrameLayout for the result screen through AdConfig.sharedBitmap, and a probe view checks
 * that the frame's views are drawn only on the main thread. The second test checks that a subject
 * reaching the bottom edge keeps its pixels there.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivityTest;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdConfig;
import unnamed.IntentExtras;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DripEffectActivityTest {
    @Test
    public void theErasedCutOutReachesTheFrameAndTheResultScreen() throws Exception {
        DripEffectActivity.setSourceBitmap(EffectEditorsTest.disc());
        // A paid account: the ad container is gone, the photo keeps its place between header and panel.
        AdConfig.isPremium = true;
        DripEffectActivity drip = Robolectric.buildActivity(DripEffectActivity.class).setup().get();
        // Reset right after setup so the static flag does not carry into other tests; the height
        // below is read after the reset.
        AdConfig.isPremium = false;
        assertTrue(drip.findViewById(R.id.frameMain).getHeight() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        StickerEraseActivityTest.waitFor(() -> drip.hasUserImage);
        Bitmap cut = drip.userBitmap;
        // (5,5) is on the gray ground far from the disc, so the cut leaves it fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));

        // The erase tab hands the cut-out to the erase screen, which answers with its edit.
        drip.tabLayout.getTabAt(1).select();
        Intent erase = shadowOf(drip).getNextStartedActivity();
        assertEquals(StickerEraseActivity.class.getName(), erase.getComponent().getClassName());
        assertEquals(IntentExtras.EFFECT_DRIP, erase.getStringExtra(IntentExtras.EXTRA_EFFECT));
        // assertSame checks that the erase screen gets the same object, not a copy.
        assertSame(cut, StickerEraseActivity.sourceBitmap);
        Bitmap edited = Bitmap.createBitmap(cut.getWidth(), cut.getHeight(), Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.GREEN);
        // Set as the erase screen would before answering. The result is then delivered with null
        // data, so the drip screen must read the edit from this static, not from the intent.
        DripEffectActivity.pickedImage = edited;
        shadowOf(drip).receiveResult(erase, Activity.RESULT_OK, null);
        // The front image view now shows exactly the edited bitmap.
        assertSame(edited, ((BitmapDrawable) drip.frameFrontView.getDrawable()).getBitmap());

        // Apply captures the frame, the edit in front, for the result screen; the frame's views
        // are drawn on the main thread only (a small view in the frame notes where it is drawn).
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        // A 1x1 probe view whose onDraw records the thread it is drawn on, added at width 1 and
        // height 1.
        drip.mainFrameLayout.addView(new View(drip) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        }, 1, 1);
        // Lays out and draws the probe before Apply; draws during this idle are recorded too and
        // must also be on the main thread.
        shadowOf(getMainLooper()).idle();
        drip.findViewById(R.id.tv_applay).performClick();
        // peek leaves the intent in the queue for the check below; the wait covers capture work
        // that may finish off the main thread.
        StickerEraseActivityTest.waitFor(() -> shadowOf(drip).peekNextStartedActivity() != null);
        // A non-empty list proves the probe was drawn at least once, so the loop below checks
        // something.
        assertFalse(drawnOn.isEmpty());
        for (Thread thread : drawnOn) {
            assertSame(getMainLooper().getThread(), thread);
        }
        assertEquals(ImageShareActivity.class.getName(), shadowOf(drip).getNextStartedActivity().getComponent().getClassName());
        Bitmap shown = AdConfig.sharedBitmap;
        // The green edit at the centre shows that the edit, in front, is what was captured.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void aSubjectRunningOffTheBottomEdgeIsCutOut() throws Exception {
        // Head and shoulders: the blue disc over a blue body that runs off the bottom of the gray photo.
        Bitmap photo = EffectEditorsTest.disc();
        Paint paint = new Paint();
        paint.setColor(EffectEditorsTest.BLUE);
        // The body spans x 60 to 140 and y 100 to 200, so it reaches the last row, y=199, of the
        // 200 px photo.
        new Canvas(photo).drawRect(60, 100, 140, 200, paint);
        DripEffectActivity.setSourceBitmap(photo);
        DripEffectActivity drip = Robolectric.buildActivity(DripEffectActivity.class).setup().get();
        StickerEraseActivityTest.waitFor(() -> drip.hasUserImage);
        Bitmap cut = drip.userBitmap;
        // Bottom centre stays blue, so the body is kept up to the edge; the bottom-right corner is
        // ground and must be transparent.
        assertEquals(EffectEditorsTest.BLUE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() - 1));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 1, cut.getHeight() - 1)));
    }
}
