/*
 * Wraps a Drawable as a StickerItem sized by its intrinsic size, never smaller than 1×1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable at its own size. */
public class StickerDrawable extends StickerItem {
    public Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are set once, from the sizes below, so the drawable fills the sticker's own
        // coordinate box.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        // A drawable with no intrinsic size reports -1; Math.max turns it into 1, so hit tests and
        // corners never use a negative size.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
