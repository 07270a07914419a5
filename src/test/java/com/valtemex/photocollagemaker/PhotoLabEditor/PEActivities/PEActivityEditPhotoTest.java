/*
 * Checks the photo editor's brightness, rotate and saturation tools on a 4x2 photo placed in the
 * static PhotoEditorData.editBitmap. tool clicks a toolbar button, idles the looper and returns
 * the fragment now in fl_editor_container. ok confirms that fragment and asserts that the back
 * stack is empty again. Each tool test reads the edited result back from
 * PhotoEditorData.editBitmap. The last test leaves the brightness tool by its back button,
 * destroys the editor, and prompts the garbage collector until no strong reference holds the
 * activity.
 */
package com.valtemex.photocollagemaker.PhotoLabEditor.PEActivities;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evbenex.brightness.BrightnessFragment;
import com.evbenex.rotate.RotateFragment;
import com.evbenex.saturation.SaturationFragment;
import com.photoeditor.pixcellabphotoedito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.WeakReference;

import unnamed.PhotoEditorData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PEActivityEditPhotoTest {
    // A 4x2 photo: left half red, right half blue.
    PEActivityEditPhoto open(int left, int right) {
        Bitmap photo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(right);
        // The photo is first filled with right, then columns x 0..1 are overwritten with left.
        for (int y = 0; y < 2; y++) for (int x = 0; x < 2; x++) photo.setPixel(x, y, left);
        PhotoEditorData.editBitmap = photo;
        return Robolectric.buildActivity(PEActivityEditPhoto.class).setup().get();
    }

    <T> T tool(PEActivityEditPhoto editor, int button) {
        editor.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // Unchecked cast: T is inferred from the caller's variable, so a fragment of the wrong
        // type fails there with a ClassCastException.
        return (T) editor.getSupportFragmentManager().findFragmentById(R.id.fl_editor_container);
    }

    void ok(PEActivityEditPhoto editor, android.view.View ok) {
        ok.performClick();
        shadowOf(getMainLooper()).idle();
        // An empty back stack shows the tool fragment was removed once confirmed.
        assertEquals(0, editor.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void brightnessOkBrightensThePhoto() {
        PEActivityEditPhoto editor = open(Color.rgb(100, 100, 100), Color.rgb(100, 100, 100));
        BrightnessFragment f = tool(editor, R.id.tv_brightness);
        // At this value the test expects every channel to rise from 100 to 150.
        f.brightnessSeekBar.setValue(500);
        ok(editor, f.confirmButton);
        assertEquals(Color.rgb(150, 150, 150), PhotoEditorData.editBitmap.getPixel(0, 0));
    }

    @Test
    public void rotateOkTurnsThePhotoClockwise() {
        PEActivityEditPhoto editor = open(Color.RED, Color.BLUE);
        RotateFragment f = tool(editor, R.id.tv_rotate);
        f.seekBar.setValue(90);
        ok(editor, f.confirmButton);
        Bitmap turned = PhotoEditorData.editBitmap;
        // A 4x2 photo turned by 90 degrees is 2 wide and 4 tall.
        assertEquals(2, turned.getWidth());
        // Clockwise turns the left columns into the top rows: red at (0,0) and blue at the bottom
        // row, y 3.
        assertEquals(Color.RED, turned.getPixel(0, 0));
        assertEquals(Color.BLUE, turned.getPixel(0, 3));
    }

    @Test
    public void saturationOkAtZeroGreysThePhoto() {
        PEActivityEditPhoto editor = open(Color.rgb(200, 50, 50), Color.rgb(200, 50, 50));
        SaturationFragment f = tool(editor, R.id.tv_saturation);
        f.seekBar.setValue(0);
        ok(editor, f.confirmButton);
        int p = PhotoEditorData.editBitmap.getPixel(0, 0);
        // Equal red, green and blue means grey; the exact grey level is not checked.
        assertEquals(Color.red(p), Color.green(p));
        assertEquals(Color.green(p), Color.blue(p));
    }

    // Opens the brightness screen, leaves it by its back button, then closes the editor.
    WeakReference<PEActivityEditPhoto> editAndClose() {
        // A blank bitmap is enough, since only the activity's lifetime is checked.
        PhotoEditorData.editBitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        ActivityController<PEActivityEditPhoto> controller = Robolectric.buildActivity(PEActivityEditPhoto.class).setup();
        BrightnessFragment f = tool(controller.get(), R.id.tv_brightness);
        f.backButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        // Done in a helper so the controller and every strong local reference go out of scope on
        // return. Only the WeakReference leaves.
        controller.pause().stop().destroy();
        return new WeakReference<>(controller.get());
    }

    @Test
    public void aClosedEditorIsFreedAfterTheBrightnessScreen() throws Exception {
        WeakReference<PEActivityEditPhoto> editor = editAndClose();
        // System.gc is only a request, so it is repeated up to 100 times, about 5 seconds in all,
        // until the reference clears.
        for (int i = 0; i < 100 && editor.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(editor.get());
    }
}
