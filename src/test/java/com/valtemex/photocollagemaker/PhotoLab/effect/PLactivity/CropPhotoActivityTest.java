/*
 * Robolectric tests of the crop screen. openCrop writes a made bitmap to a PNG and starts
 * CropPhotoActivity with the file URI as the string extra "cropUri". It waits until the
 * CropImageView holds a bitmap, so the later clicks act on a loaded image. The first test rotates
 * and crops, reads the image back through the returned "croppedUri", and hands the crop's result
 * intent to MainActivity as request 103, checking that PixLabActivity's static sourceBitmap gets
 * the same pixels. The second deletes the file before cropping and checks that the failure removes
 * the progress fragment and leaves Cancel working.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.PhotoLab.effect.PLcrop_img.CropImageView;
import com.valtemex.photocollagemaker.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPhotoActivityTest {
    /**
     * At most 1500 rounds of 20 ms, about 30 seconds, each running the main looper's posted tasks.
     * Exceptions thrown by done propagate to the test. The final check turns a timeout into an
     * assertion failure.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    // Saves the photo as a file and opens the crop screen on it, once it shows the photo.
    static CropPhotoActivity openCrop(Bitmap photo, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI is passed as a string, not a parcelable Uri.
        Intent intent = new Intent().putExtra("cropUri", Uri.fromFile(file).toString());
        final CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        final CropImageView view = crop.findViewById(R.id.cropImageView);
        // bitmap is set on the view only once loading finishes.
        waitFor(() -> view.bitmap != null);
        return crop;
    }

    @Test
    public void cropsAMadePhotoToARotatedSquareAndTheHubOpensPixLabWithIt() throws Exception {
        // 60x40: left half red, right half blue.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Columns 0 to 29 are red and 30 to 59 blue.
        for (int y = 0; y < 40; y++) for (int x = 0; x < 30; x++) photo.setPixel(x, y, Color.RED);
        final CropPhotoActivity crop = openCrop(photo, new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"));

        // Rotating before Done makes the crop apply to the turned image.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        // Done sets the result and finishes the screen, possibly after background work, so the
        // test polls for that.
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap cropped;
        // The returned URI is opened through the content resolver, so it may be a file or content
        // URI.
        try (InputStream in = crop.getContentResolver().openInputStream(result.getParcelableExtra("croppedUri"))) {
            cropped = BitmapFactory.decodeStream(in);
        }
        // Turned clockwise the photo is 40x60, red on top; its centred square is half red, half blue.
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        // Worked: rotated, the red half becomes rows 0 to 29 of 60, and the centred 40 px square
        // spans rows 10 to 49. Crop rows 0 to 19 are red and 20 to 39 blue, so y=5 is red and y=35
        // blue. The thresholds leave room for smoothing at the seam.
        assertTrue(Color.red(cropped.getPixel(20, 5)) > 200 && Color.blue(cropped.getPixel(20, 5)) < 60);
        assertTrue(Color.blue(cropped.getPixel(20, 35)) > 200 && Color.red(cropped.getPixel(20, 35)) < 60);

        // The hub decodes the crop (request 103) and opens PixLab with it.
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called directly with request code 103 and the crop's own result intent, as if the hub
        // had started the crop.
        hub.onActivityResult(103, Activity.RESULT_OK, result);
        assertEquals(PixLabActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // sameAs compares size and every pixel, so the hub must decode the crop unchanged.
        assertTrue(PixLabActivity.sourceBitmap.sameAs(cropped));
    }

    @Test
    public void aCropThatFailsTakesTheWaitSpinnerAwaySoTheUserCanCancel() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        final CropPhotoActivity crop = openCrop(photo, file);

        // The photo leaves storage while it is shown, so cropping it again from its file fails.
        assertTrue(file.delete());
        crop.findViewById(R.id.buttonDone).performClick();
        // Runs the queued fragment transaction now, so the lookup by tag finds the progress dialog
        // the Done click added.
        crop.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(crop.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
        waitFor(() -> crop.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        // After the failure the dialog is gone but the screen stays open, so the user is not left
        // stuck.
        assertFalse(crop.isFinishing());

        crop.findViewById(R.id.buttonCancel).performClick();
        // Cancel sets RESULT_CANCELED and finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
