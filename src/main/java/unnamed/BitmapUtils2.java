package unnamed;

import android.graphics.Bitmap;

/** The story bitmaps handed from the editor to the share screen, and the scaling they need. */
public class BitmapUtils2 {
    /** The finished story: set by the editor's Done, shown and saved by ShareStoryActivity. */
    public static Bitmap storyBitmap;
    /** The share screen's capture of its story frame, watermark included. */
    public static Bitmap capturedBitmap;

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /** Scales a text texture to the given width, keeping its shape. */
    public static Bitmap scaleTexture(Bitmap texture, int width) {
        return Bitmap.createScaledBitmap(texture, width, Math.max(1, texture.getHeight() * width / texture.getWidth()), true);
    }
}
