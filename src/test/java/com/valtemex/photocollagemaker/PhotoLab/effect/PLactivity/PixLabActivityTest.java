/*
 * Exercises the pix effect screen end to end. open passes a 40x40 red bitmap through
 * setSourceBitmap and a FromMain extra holding the gallery string, then idles the main looper.
 * pick selects a tab and clicks one item in that tab's list. save clicks the save button and waits
 * for both AdConfig.sharedBitmap and a started activity. The main test applies a frame, a filter,
 * a sticker and a colour in turn and saves after each to see the bitmap change. It then builds the
 * result screen from the last started intent and checks that it shows the very same bitmap.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.activities.MainActivity;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig;

import static android.os.Looper.getMainLooper;
import static com.valtemex.photocollagemaker.PhotoLab.effect.PLactivity.CropPhotoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixLabActivityTest {
    PixLabActivity open() {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        PixLabActivity.setSourceBitmap(photo);
        Intent intent = new Intent().putExtra("FromMain", org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.txt_gallery));
        PixLabActivity pix = Robolectric.buildActivity(PixLabActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return pix;
    }

    // Saves and returns what the result screen is handed.
    Bitmap save(PixLabActivity pix) throws Exception {
        // Cleared first, so the wait below cannot pass on a bitmap left over from an earlier save
        // or test.
        AdConfig.sharedBitmap = null;
        pix.findViewById(R.id.iv_save).performClick();
        // Polled with waitFor, which sleeps and idles the looper between checks, rather than
        // waiting for a single idle.
        waitFor(() -> AdConfig.sharedBitmap != null);
        // peek leaves the intent queued; the test reads it with getNextStartedActivity after the
        // last save.
        waitFor(() -> shadowOf(pix).peekNextStartedActivity() != null);
        return AdConfig.sharedBitmap;
    }

    void pick(PixLabActivity pix, int tab, int row, int position) throws Exception {
        // As this test uses them, tab 0 holds frames, tab 1 foreground filters and tab 2 sticker
        // categories. Each has its own list id.
        pix.tabLayout.getTabAt(tab).select();
        RecyclerView list = pix.findViewById(row);
        // The list may be filled only after the tab switch. The holder at position is therefore
        // polled with the looper idled on each check, and waitFor fails the test if it never
        // appears.
        waitFor(() -> {
            shadowOf(getMainLooper()).idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void frameFilterStickerAndColourChangeTheSavedResultThatTheResultScreenShows() throws Exception {
        // A paid account: the ad container is gone, the photo keeps its place between header and panel.
        AdConfig.isPremium = true;
        PixLabActivity pix = open();
        // Reset straight after setup because the flag is static and would otherwise carry into
        // later tests.
        AdConfig.isPremium = false;
        assertTrue(pix.findViewById(R.id.rel_pix).getHeight() > 0);
        // The unedited save is the baseline that the framed save must differ from.
        Bitmap before = save(pix);
        pick(pix, 0, R.id.recyclerPIXStyle, 1);
        Bitmap framed = save(pix);
        assertFalse(framed.sameAs(before));
        pick(pix, 1, R.id.recyclerForegroundFilter, 1);
        Bitmap filtered = save(pix);
        // The red photo turns grey under the first filter after "normal" (Mono).
        int c = framed.getWidth() / 2;
        assertEquals(Color.RED, framed.getPixel(c, c));
        assertEquals(Color.rgb(54, 54, 54), filtered.getPixel(c, c));
        pick(pix, 2, R.id.recyclerStickerCategory, 0);
        Bitmap stickered = save(pix);
        assertFalse(stickered.sameAs(filtered));
        // Tab 3 shows an AlertDialog rather than a list. Pressing its positive button is the
        // change that the next save must reflect.
        pix.tabLayout.getTabAt(3).select();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Bitmap coloured = save(pix);
        assertFalse(coloured.sameAs(stickered));

        // Read once, after all saves; the result screen is built from this intent the way a real
        // launch would start it.
        Intent next = shadowOf(pix).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), next.getComponent().getClassName());
        ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class, next).setup().get();
        ImageView shown = share.findViewById(R.id.ivFinalImage);
        // assertSame rather than sameAs: the result screen must show the object that save read
        // from AdConfig.sharedBitmap, not a copy.
        assertSame(coloured, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void backAsksBeforeLeavingAndYesGoesToTheHub() {
        PixLabActivity pix = open();
        // Back does not leave at once. It shows a dialog, and clicking its btn_yes must both start
        // MainActivity and finish this screen.
        pix.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(pix).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pix.isFinishing());
    }
}
