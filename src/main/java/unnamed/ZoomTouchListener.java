package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pans a view with one finger and pinch-zooms it with two, through its translation and scale, so
 * the screen can read the zoom back with getScaleX().
 */
public class ZoomTouchListener implements View.OnTouchListener {
    public static final float MIN_SCALE = 0.5f, MAX_SCALE = 8f;
    public float lastRawX, lastRawY, startSpan, startScale;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(v, event);
                startScale = v.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * span(v, event) / startSpan));
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else if (event.getPointerCount() == 1 && !Float.isNaN(lastRawX)) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastRawX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left may not be the one whose position was kept: resume panning from its next move.
                startSpan = 0;
                lastRawX = Float.NaN;
                break;
        }
        return true;
    }

    // Distance between the first two fingers on screen (event coordinates are in the scaled view's own units).
    public static float span(View v, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * v.getScaleX();
    }
}
