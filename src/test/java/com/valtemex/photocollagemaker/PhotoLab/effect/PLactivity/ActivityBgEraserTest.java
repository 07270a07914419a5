/*
 * Robolectric test of the background-eraser screen on the disc photo from EffectEditorsTest. The
 * photo goes in through a static setter. The screen cuts the subject out, publishes the cut in
 * StickerEraseActivity's static sourceBitmap, starts that screen and finishes itself. The test
 * then opens the erase screen on the cut with the same effect extra, saves, and checks the bitmap
 * left in AdConfig.sharedBitmap for the result screen. Each hand-off goes through a static field,
 * so it has to be set before the next activity is built.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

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

import unnamed.AdConfig;
import unnamed.IntentExtras;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityBgEraserTest {
    @Test
    public void cutsTheDiscOutAndItsEditReachesTheResultScreen() throws Exception {
        // Set before the activity is built, since the screen takes its photo from this static
        // during setup.
        ActivityBgEraser.setSourceBitmap(EffectEditorsTest.disc());
        ActivityBgEraser bgEraser = Robolectric.buildActivity(ActivityBgEraser.class).setup().get();
        // Advances the main looper's clock by one second, so delayed tasks run, then polls until
        // the screen finishes itself after starting the erase screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        StickerEraseActivityTest.waitFor(() -> bgEraser.isFinishing());

        // The erase screen gets the disc opaque and the ground transparent, at the fitted size.
        Intent next = shadowOf(bgEraser).getNextStartedActivity();
        assertEquals(StickerEraseActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cut = StickerEraseActivity.sourceBitmap;
        int w = cut.getWidth(), h = cut.getHeight();
        // The 200x200 photo is square, so a fitted cut keeps equal sides whatever size it is
        // scaled to.
        assertEquals(w, h);
        assertEquals(EffectEditorsTest.BLUE, cut.getPixel(w / 2, h / 2));
        // The disc covers 25% to 75% of the height, so h/10 (20 px on a 200 px image) lies on the
        // gray ground above it and must be fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(w / 2, h / 10)));

        // Saved as it is, it is what the result screen shows.
        StickerEraseActivity erase = StickerEraseActivityTest.open(cut, next.getStringExtra(IntentExtras.EXTRA_EFFECT));
        erase.findViewById(R.id.save_image_btn).performClick();
        assertEquals(ImageShareActivity.class.getName(), shadowOf(erase).getNextStartedActivity().getComponent().getClassName());
        // The result screen reads the static AdConfig.sharedBitmap, so the saved pixels are
        // checked there.
        Bitmap shown = AdConfig.sharedBitmap;
        assertEquals(EffectEditorsTest.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 10)));
    }
}
