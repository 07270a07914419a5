/*
 * Draws a horizontal seek bar over a float range and turns touches into values on that range.
 * setRange replaces the range, start and step and moves the value to start; setValue and
 * onTouchEvent both snap and clamp the value and tell the listener, and onDraw maps every value to
 * an x position through toX. The coloured line runs from start to the thumb, so it can reach to
 * either side of start.
 */
package com.evbenex.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar over a float range: a grey base line, a second line from the start value to the thumb,
 * and the thumb. Values snap to the step.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float startValue);

        // Called when the finger leaves the bar.
        void onSeekEnded(float value, float startValue);
    }

    public float min, max, start, step, value;
    public OnSeekChangeListener listener;
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten dp in pixels; it sets both stroke widths and how far the track ends are inset, so the
     * circle at min or max stays inside the view.
     */
    public final float thumbRadius;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        basePaint.setColor(Color.LTGRAY);
        basePaint.setStrokeWidth(thumbRadius / 3);
        linePaint.setColor(Color.rgb(30, 136, 229));
        linePaint.setStrokeWidth(thumbRadius / 2);
        // Leaves a new bar at 0 to 100, step 1, value 0, with no listener.
        reset();
    }

    public void reset() {
        listener = null;
        setRange(0, 100, 0, 1f);
    }

    public void setRange(int min, int max, int start, float step) {
        this.min = min;
        this.max = max;
        this.start = start;
        this.step = step;
        // The value jumps to start without calling the listener, unlike setValue.
        this.value = start;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    // Reports the snapped value to the listener, as a drag does.
    public void setValue(float v) {
        // Snaps to whole steps counted from min, then clamps; with min 0, max 100 and step 1, 42.6
        // rounds to 43 and 150 clamps to 100.
        v = Math.max(min, Math.min(max, min + Math.round((v - min) / step) * step));
        value = v;
        invalidate();
        // The listener hears every call, even when the snapped value did not change.
        if (listener != null) listener.onSeekChanged(value, start);
    }

    public float toX(float v) {
        float left = getPaddingLeft() + thumbRadius, right = getWidth() - getPaddingRight() - thumbRadius;
        return left + (right - left) * (v - min) / (max - min);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(toX(min), y, toX(max), y, basePaint);
        canvas.drawLine(toX(start), y, toX(value), y, linePaint);
        canvas.drawCircle(toX(value), y, thumbRadius, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = toX(min), right = toX(max);
        // Inverts toX for the finger's x; every touch event, down and up included, moves the
        // thumb, and Math.max keeps the divisor at least one pixel.
        setValue(min + (max - min) * (event.getX() - left) / Math.max(1f, right - left));
        // Keeps a scrolling parent from taking over the drag once the finger is down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && listener != null)
            listener.onSeekEnded(value, start);
        return true;
    }
}
