package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Laid over the erase screen's zoomed editor, unscaled, to draw the brush cursor where EditorView
 * says it is: the brush outline and a dot under the finger.
 */
public class EraseView extends View {
    public boolean visible, square;
    public float x, y, radius, fingerX, fingerY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    // Positions are in this view's pixels.
    public void showCursor(float x, float y, float radius, boolean square, float fingerX, float fingerY) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.square = square;
        this.fingerX = fingerX;
        this.fingerY = fingerY;
        visible = true;
        invalidate();
    }

    public void hideCursor() {
        visible = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!visible) return;
        if (square) canvas.drawRect(x - radius, y - radius, x + radius, y + radius, paint);
        else canvas.drawCircle(x, y, radius, paint);
        canvas.drawCircle(fingerX, fingerY, paint.getStrokeWidth() * 2, paint);
    }
}
