/*
 * Robolectric tests with native graphics for the collage screen, fed solid-colour PNGs through the
 * selected_image_paths extra. One test saves a two-photo grid and reads the result from
 * AdConfig.sharedBitmap. The other drags a scrapbook photo by touch and picks a background from
 * the icon list. Both build the screen through start, which drains the main looper so layout work
 * posted during start-up is done first.
 */
package com.valtemex.photocollagemaker.collagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.pixcellabphotoedito.R;
import com.valtemex.photocollagemaker.share.ImageShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdConfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    /**
     * Writes a 40x40 PNG of one colour to the cache and returns its path. The name keeps each
     * colour in its own file.
     */
    static String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static CollageActivity start(Intent intent) {
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void twoPhotosMakeATwoCellCollageThatReachesTheResultScreen() throws Exception {
        Intent intent = new Intent().putStringArrayListExtra("selected_image_paths",
                new ArrayList<>(Arrays.asList(photo("red", Color.RED), photo("blue", Color.BLUE))));
        CollageActivity activity = start(intent);
        // Save renders the collage into AdConfig.sharedBitmap and starts the result screen.
        activity.findViewById(R.id.tv_collage_save).performClick();
        Bitmap collage = AdConfig.sharedBitmap;
        int w = collage.getWidth(), h = collage.getHeight();
        // Samples the middle of the left and right quarters. For a result 200 wide these are x =
        // 50 and x = 150, each well inside its own cell and away from the border between the two
        // cells.
        assertEquals(Color.RED, collage.getPixel(w / 4, h / 2));
        assertEquals(Color.BLUE, collage.getPixel(w * 3 / 4, h / 2));
        assertEquals(ImageShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrapbookPhotoIsDraggedFreelyOnTheChosenBackground() throws Exception {
        Intent intent = new Intent().putExtra("scrapbook", true).putStringArrayListExtra("selected_image_paths",
                new ArrayList<>(Arrays.asList(photo("red", Color.RED), photo("blue", Color.BLUE))));
        CollageActivity activity = start(intent);
        FrameLayout area = activity.findViewById(R.id.fl_collage);
        // Child 0 is the photo that sits under the other one before the drag.
        View photo = area.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Dragging from (10,10) to (40,30) moves the photo 30 right and 20 down. The translations
        // must match these deltas, and the up event ends the gesture.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 30, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        // Dragged to the front, over the other photo.
        assertEquals(photo, area.getChildAt(1));
        RecyclerView icons = activity.findViewById(R.id.rv_collage_icons);
        // Picking icon position 1 must give the collage area a bitmap background.
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(area.getBackground() instanceof BitmapDrawable);
    }
}
