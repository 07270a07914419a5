/*
 * Tests the motion effect screen, which renders faded copies of a subject along an angle. The
 * first test probes pixels of the first render, then checks that each of the density, opacity and
 * rotate bars produces a new render. The second sends the subject to the erase screen and feeds
 * back an erased one. The third checks that the apply button hands the render to the result
 * screen.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdConfig;
import unnamed.ImageUtils;
import unnamed.IntentExtras;

import static com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.CropPhotoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionEffectActivityTest {
    // A white 400x300 photo with a red 20x20 subject at (100, 200); the first render is waited for.
    MotionEffectActivity open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // Pixels x 100..119, y 200..219 turn red, so (110, 210) is the square's centre.
        for (int y = 200; y < 220; y++) for (int x = 100; x < 120; x++) photo.setPixel(x, y, Color.RED);
        MotionEffectActivity.setSourceBitmap(photo);
        MotionEffectActivity motion = Robolectric.buildActivity(MotionEffectActivity.class).setup().get();
        // The first render is polled with waitFor from CropPhotoActivityTest until resultBitmap is
        // assigned.
        waitFor(() -> motion.resultBitmap != null);
        return motion;
    }

    @Test
    public void rendersSubjectAndFadedCopiesAlongTheAngleAndEachBarChangesIt() throws Exception {
        MotionEffectActivity motion = open();
        Bitmap render = motion.resultBitmap;
        // Three copies 60 dp apart along the bar's starting 30 degrees (up and right), then the subject.
        int step = ImageUtils.dpToPx(60);
        assertEquals(Color.RED, render.getPixel(110, 210));
        // The nearest copy sits one step along 30 degrees. x grows by step·cos(π/6) and y shrinks
        // by step·sin(π/6), since screen y points down. A 60 px step gives about (161, 180).
        int copy = render.getPixel(110 + (int) (step * Math.cos(Math.PI / 6)), 210 - (int) (step * Math.sin(Math.PI / 6)));
        assertEquals(255, Color.red(copy));
        // Red stays at 255 while green lies strictly between 30 and 100. That is a faded red over
        // white, neither the background nor the solid subject.
        assertEquals(true, Color.green(copy) > 30 && Color.green(copy) < 100);
        // A full step straight right at the same height lies off the 30 degree line, so it stays
        // white.
        assertEquals(Color.WHITE, render.getPixel(110 + step, 210));

        // resultBitmap is compared immediately after each setProgress, so every bar change is
        // expected to re-render at once. The previous render is kept for comparison each time.
        motion.densitySeekBar.setProgress(5);
        assertFalse(render.sameAs(motion.resultBitmap));
        render = motion.resultBitmap;
        motion.opacitySeekBar.setProgress(30);
        assertFalse(render.sameAs(motion.resultBitmap));
        render = motion.resultBitmap;
        motion.rotateSeekBar.setProgress(90);
        assertFalse(render.sameAs(motion.resultBitmap));
    }

    @Test
    public void eraseSendsTheSubjectAndTheErasedOneComesBackIntoTheRender() throws Exception {
        MotionEffectActivity motion = open();
        motion.findViewById(R.id.iv_erase).performClick();
        Intent erase = shadowOf(motion).getNextStartedActivity();
        assertEquals(StickerEraseActivity.class.getName(), erase.getComponent().getClassName());
        assertEquals(IntentExtras.EFFECT_MOTION, erase.getStringExtra(IntentExtras.EXTRA_EFFECT));
        // The erase screen receives the subject bitmap itself through the static field, not a
        // copy.
        assertSame(motion.stickerBitmap, StickerEraseActivity.sourceBitmap);

        // The erase screen hands back a fully erased subject: its copies vanish from the render.
        MotionEffectActivity.erasedBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // erasedBitmap is set before the result is delivered, so the screen's result handling
        // finds it when RESULT_OK arrives.
        shadowOf(motion).receiveResult(erase, Activity.RESULT_OK, null);
        int step = ImageUtils.dpToPx(60);
        // The same copy point that was faded red in the first test is now white.
        assertEquals(Color.WHITE, motion.resultBitmap.getPixel(110 + (int) (step * Math.cos(Math.PI / 6)), 210 - (int) (step * Math.sin(Math.PI / 6))));
    }

    @Test
    public void applyShowsTheRenderOnTheResultScreen() throws Exception {
        // For a paid account too: its ad container is gone and the photo keeps its place.
        AdConfig.isPremium = true;
        MotionEffectActivity motion = open();
        // Reset straight after setup because the flag is static and would otherwise carry into the
        // other tests.
        AdConfig.isPremium = false;
        assertTrue(motion.findViewById(R.id.imageViewCenter).getHeight() > 0);
        motion.findViewById(R.id.tv_applay).performClick();
        // Apply is polled until an activity has been started.
        waitFor(() -> shadowOf(motion).peekNextStartedActivity() != null);
        Intent next = shadowOf(motion).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), next.getComponent().getClassName());
        ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class, next).setup().get();
        ImageView shown = share.findViewById(R.id.ivFinalImage);
        // The result screen must show the render object itself, not a copy.
        assertSame(motion.resultBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }
}
