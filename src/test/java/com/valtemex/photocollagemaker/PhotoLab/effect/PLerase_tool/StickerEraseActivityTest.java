/*
 * Tests the erase screen that cut-out effects open. open sets the static sourceBitmap, starts the
 * activity with the effect name extra, and polls until editorView exists. waitFor is a shared
 * polling helper that other test classes import. The test erases one tap from a grey photo with a
 * blue circle, then undoes and redoes it. It finally saves and checks the bitmap handed to the
 * drip screen.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLerase_tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.DripEffectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.EditorView;
import unnamed.IntentExtras;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEraseActivityTest {
    /** Starts the erase screen as its callers do and waits until the image is imported. */
    public static StickerEraseActivity open(Bitmap source, String effect) throws InterruptedException {
        StickerEraseActivity.sourceBitmap = source;
        StickerEraseActivity erase = Robolectric.buildActivity(StickerEraseActivity.class,
                new Intent().putExtra(IntentExtras.EXTRA_EFFECT, effect)).setup().get();
        // Advancing the clock by a simulated second lets delayed main-thread posts run before
        // polling starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // editorView may be assigned only after the import completes, so it is polled rather than
        // read once.
        waitFor(() -> erase.editorView != null);
        return erase;
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 50 ms, about 75 seconds in all. The sleep gives other threads time,
        // and the idle runs whatever they posted to the main looper.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails here rather than at a later, less clear
        // assertion.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anEraseStrokeIsUndoneRedoneAndSavedBackToDrip() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        new Canvas(photo).drawCircle(100, 100, 50, paint);
        StickerEraseActivity erase = open(photo, IntentExtras.EFFECT_DRIP);
        EditorView editor = erase.editorView;
        // The brush button turns the round brush square.
        erase.findViewById(R.id.btn_brush).performClick();
        assertTrue(editor.isBrushToggled());
        erase.findViewById(R.id.btn_erase).performClick();

        // A tap in the middle of the image; the brush sits the offset above the finger.
        int cx = editor.getWidth() / 2, cy = editor.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one timestamp and one point, making a single dab. y is shifted
            // down by getOffset so that the erased spot lands exactly on cx, cy.
            editor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cx, cy + editor.getOffset(), 0));
        }
        assertEquals(0, Color.alpha(editor.getFinalBitmap().getPixel(cx, cy)));
        // One stroke counts as one undo step, shown as the counter text.
        assertEquals("1", ((TextView) erase.findViewById(R.id.txt_undo)).getText().toString());

        erase.findViewById(R.id.btn_undo).performClick();
        // Undo is polled until the pixel is opaque again (alpha 255) rather than checked after one
        // idle; redo is polled back to alpha 0 the same way.
        waitFor(() -> Color.alpha(editor.getFinalBitmap().getPixel(cx, cy)) == 255);
        assertEquals("1", ((TextView) erase.findViewById(R.id.txt_redo)).getText().toString());
        erase.findViewById(R.id.btn_redo).performClick();
        waitFor(() -> Color.alpha(editor.getFinalBitmap().getPixel(cx, cy)) == 0);

        // Save hands Drip the photo at its own size, erased where the stroke went, and a RESULT_OK.
        erase.findViewById(R.id.save_image_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        assertTrue(erase.isFinishing());
        Bitmap picked = DripEffectActivity.pickedImage;
        // The picked image is 200 wide like the source, whatever size the editor view has.
        assertEquals(200, picked.getWidth());
        // (100,100) is the circle's centre and was erased. (100,140) lies inside the radius-50
        // circle but outside the dab, so it stays blue. (10,10) is plain grey background.
        assertEquals(0, Color.alpha(picked.getPixel(100, 100)));
        assertEquals(Color.BLUE, picked.getPixel(100, 140));
        assertEquals(Color.GRAY, picked.getPixel(10, 10));
    }
}
