package unnamed;

import android.graphics.Point;
import android.graphics.RectF;

/** Turns and scales points and rectangles about a centre, for the text sticker's box and handles. */
public class GeometryUtils {
    /** Turns the point in place by the given degrees about (cx, cy). */
    public static void rotatePoint(Point point, float cx, float cy, float degrees) {
        double r = Math.toRadians(degrees);
        float dx = point.x - cx, dy = point.y - cy;
        point.set((int) Math.round(cx + dx * Math.cos(r) - dy * Math.sin(r)),
                (int) Math.round(cy + dx * Math.sin(r) + dy * Math.cos(r)));
    }

    /** Moves the rectangle, size unchanged, so that its centre turns by the degrees about (cx, cy). */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double r = Math.toRadians(degrees);
        float dx = rect.centerX() - cx, dy = rect.centerY() - cy;
        rect.offset((float) (cx + dx * Math.cos(r) - dy * Math.sin(r)) - rect.centerX(),
                (float) (cy + dx * Math.sin(r) + dy * Math.cos(r)) - rect.centerY());
    }

    /** Scales the rectangle in place about its centre. */
    public static void scaleRect(RectF rect, float scale) {
        float cx = rect.centerX(), cy = rect.centerY();
        float halfW = rect.width() * scale / 2, halfH = rect.height() * scale / 2;
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }
}
