package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One sticker on a StickerView: its content and where the user moved, scaled and turned it. */
public abstract class StickerItem {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates; the view applies the matrix. */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    /** The four corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    public float[] getCorners() {
        float[] p = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(p);
        return p;
    }
}
