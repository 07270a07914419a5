/*
 * Shared fixtures and one test per effect editor. disc() builds the 200 px photo that other test
 * classes in the package also use. apply() drives any EffectEditorActivity: with an option of 0 or
 * more it waits for the cut-out and taps that style, then taps Apply, expects ImageShareActivity
 * to start and returns the bitmap left in AdConfig.sharedBitmap. Photos reach the editors through
 * static setters, AdConfig.effectBitmap or, for blur, a content pick answered with a file URI.
 * Pixel checks use exact colours where an area is untouched and thresholds where an effect blends
 * colours.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLblur_tool.BlurActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcolor_splash_tool.ColorSplashActivity;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool.StickerEraseActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdConfig;
import unnamed.IntentExtras;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each of the five editors: a made photo in, its effect in the pixels that reach the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectEditorsTest {
    /**
     * Opaque ARGB colours compared exactly with getPixel; package-private so the other tests in
     * this package can use them.
     */
    static final int GRAY = 0xFF808080, BLUE = 0xFF2040E0;

    /** A 200 px photo: a blue disc of radius 50 in the middle of a gray ground. */
    static Bitmap disc() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(GRAY);
        Paint paint = new Paint();
        paint.setColor(BLUE);
        canvas.drawCircle(100, 100, 50, paint);
        return photo;
    }

    /** With an option, waits for the cut-out and taps it; applies: the bitmap handed to the result screen. */
    static Bitmap apply(EffectEditorActivity editor, int option) throws InterruptedException {
        // A negative option skips the wait and the tap, for editors with no style list. Otherwise
        // up to 1500 rounds of 50 ms, about 75 seconds, are allowed for the cut-out.
        for (int i = 0; i < 1500 && option >= 0 && editor.cutout == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // option is the index of a child in the styles row, so 0 is the first style.
        if (option >= 0) ((LinearLayout) editor.findViewById(R.id.styles)).getChildAt(option).performClick();
        editor.findViewById(R.id.tv_applay).performClick();
        // Removes the started intent from the queue; if Apply started nothing this is null and the
        // next line throws.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), next.getComponent().getClassName());
        return AdConfig.sharedBitmap;
    }

    @Test
    public void neonGlowsInTheChosenColourRoundTheCutOut() throws Exception {
        NeonActivity.setSourceBitmap(disc());
        Bitmap out = apply(Robolectric.buildActivity(NeonActivity.class).setup().get(), 0);
        // (100,48) is 2 px above the disc's top edge at y=50, where a halo would show; (5,5) is
        // far off.
        int halo = out.getPixel(100, 48), ground = out.getPixel(5, 5);
        // Just outside the disc the first swatch (red) shines over the gray; far off the ground is as it was.
        assertTrue(Integer.toHexString(halo), Color.red(halo) > Color.green(halo) + 40);
        // Far from the subject the gray ground is unchanged.
        assertEquals(GRAY, ground);
        assertEquals(BLUE, out.getPixel(100, 100));
    }

    @Test
    public void wingsStandBehindTheCutOut() throws Exception {
        WingsActivity.setSourceBitmap(disc());
        // A paid account: the ad container is gone, the photo keeps its place between header and panel.
        AdConfig.isPremium = true;
        WingsActivity wings = Robolectric.buildActivity(WingsActivity.class).setup().get();
        // Reset right after setup so the static flag does not carry into other tests.
        AdConfig.isPremium = false;
        assertTrue(wings.findViewById(R.id.iv_effect).getHeight() > 0);
        // Option 1 picks the second style in the list.
        Bitmap out = apply(wings, 1);
        // The second wings (amber ring) shows round the subject, which stays in front.
        assertEquals(0xFFFFC107, out.getPixel(100, 15));
        assertEquals(BLUE, out.getPixel(100, 100));
    }

    @Test
    public void framesFrameThePhotoThenTheErasedCutOut() throws Exception {
        FramesActivity.setSourceBitmap(disc());
        ActivityController<FramesActivity> controller = Robolectric.buildActivity(FramesActivity.class).setup();
        FramesActivity frames = controller.get();
        // The erase icon starts the erase screen with the frames effect.
        frames.findViewById(R.id.iv_erase).performClick();
        Intent erase = shadowOf(frames).getNextStartedActivity();
        assertEquals(StickerEraseActivity.class.getName(), erase.getComponent().getClassName());
        assertEquals(IntentExtras.EFFECT_FRAMES, erase.getStringExtra(IntentExtras.EXTRA_EFFECT));
        // The erase screen answers with the disc alone.
        Bitmap cut = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(BLUE);
        new Canvas(cut).drawCircle(100, 100, 50, paint);
        // The static result is set instead of delivering an activity result. pause().resume() then
        // runs onResume, which has to pick it up.
        FramesActivity.resultBitmap = cut;
        // Running onResume again is what lets the screen read the new resultBitmap before Apply.
        controller.pause().resume();
        Bitmap out = apply(frames, -1);
        // (3,100) sits near the left edge, where the frame's border must replace both the gray
        // photo and white.
        int border = out.getPixel(3, 100);
        assertTrue(Integer.toHexString(border), border != GRAY && border != Color.WHITE);
        // (100,40) is above the disc's top at y=50 but inside the frame, so the ground behind the
        // cut-out is white.
        assertEquals(Color.WHITE, out.getPixel(100, 40));
        assertEquals(BLUE, out.getPixel(100, 100));
    }

    @Test
    public void blurFromTheHubAsksForAPhotoAndBlursIt() throws Exception {
        // Left half black, right half white.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // A default Paint is opaque black, so columns 0 to 49 become black.
        new Canvas(photo).drawRect(0, 0, 50, 100, new Paint());
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // Cleared so the blur screen has no photo and must ask for one.
        AdConfig.effectBitmap = null;
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class).setup().get();
        Intent pick = shadowOf(blur).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the pick with the PNG's file URI, as a file chooser would.
        shadowOf(blur).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        int edge = apply(blur, -1).getPixel(50, 50);
        // (50,50) lies on the black-white seam, so only a blur that mixes both sides puts red
        // between the 40 and 215 bounds.
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 40 && Color.red(edge) < 215);
    }

    @Test
    public void colourSplashBringsColourBackUnderTheFinger() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        AdConfig.effectBitmap = photo;
        // The photo is set in AdConfig.effectBitmap before the screen is built, since it reads it
        // during setup.
        ColorSplashActivity splash = Robolectric.buildActivity(ColorSplashActivity.class).setup().get();
        View view = splash.effectView;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the view's centre, with no move or up event, is the whole touch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        Bitmap out = apply(splash, -1);
        assertEquals(Color.RED, out.getPixel(50, 50));
        int corner = out.getPixel(0, 0);
        // The untouched corner comes out gray, red equal to green, while the touched centre keeps
        // its red.
        assertTrue(Integer.toHexString(corner), Color.red(corner) == Color.green(corner));
    }
}
