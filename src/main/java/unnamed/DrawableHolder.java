/*
 * Mutable holder for one Android drawable, read and replaced through a getter and setter, and null
 * until set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableHolder {
    public Drawable drawable;

    public Drawable getDrawable() {
        return this.drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
