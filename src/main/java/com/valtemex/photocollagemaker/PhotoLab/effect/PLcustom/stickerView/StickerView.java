/*
 * Keeps an ordered list of stickers, draws them in list order so later ones cover earlier ones,
 * and hit-tests from the end so the topmost sticker wins. Each gesture runs through the mode
 * field: ACTION_DOWN deletes or picks a sticker and copies its matrix, each move rebuilds the
 * matrix from that copy plus the gesture's total offset, scale and angle, and the up events report
 * a drag, zoom, click or double tap to the listener. currentSticker is shared by drawing, touch
 * handling and the public select and remove methods.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLcustom.stickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import unnamed.StickerItem;

/**
 * Stickers over the photo. One finger drags the touched sticker, two fingers scale and turn it,
 * the red dot at its top-left corner deletes it. While locked nothing is drawn around the stickers
 * and they do not move. Touches that miss every sticker pass through to the views below.
 */
public class StickerView extends View {
    public interface OnStickerOperationListener {
        void onStickerAdded(StickerItem sticker);

        void onStickerClicked(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);

        void onStickerDragFinished(StickerItem sticker);

        void onStickerTouchedDown(StickerItem sticker);

        void onStickerZoomFinished(StickerItem sticker);

        void onStickerDoubleTapped(StickerItem sticker);
    }

    /**
     * MODE_DRAG is set when the first finger lands on a sticker and MODE_ZOOM when a second finger
     * lands; either goes back to MODE_NONE when a finger lifts.
     */
    public static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM = 2;
    /**
     * Drawn radius of the delete dot in pixels; a touch counts as a delete within 1.5 times this,
     * i.e. 36.
     */
    public static final float DELETE_RADIUS = 24f;

    /**
     * List order is draw order, so the last item is on top.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * Only this sticker gets the border and delete dot; null means nothing is selected.
     */
    public StickerItem currentSticker;
    public boolean locked;
    /** Keeps each sticker's centre inside the view. */
    public boolean constrained;
    public OnStickerOperationListener listener;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int mode = MODE_NONE;
    /**
     * Copy of the sticker's matrix at gesture start; every move recomputes from it, so small steps
     * never add up rounding errors.
     */
    public Matrix downMatrix = new Matrix();
    /**
     * downX and downY come from the first finger's down event; the other four are captured when
     * the second finger lands.
     */
    public float downX, downY, startDistance, startAngle, midX, midY;
    /**
     * Set once the finger travels past the touch slop and never cleared in that gesture; decides
     * drag finished versus click.
     */
    public boolean moved;
    public long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker in the middle, at half the view's smaller side, and selects it. */
    public void addSticker(StickerItem sticker) {
        // The max with 1 keeps the side above zero before layout, when width and height are 0.
        // Example: a 1080x1920 view gives min 1080, side 540.
        float side = Math.max(1, Math.min(getWidth(), getHeight())) / 2f;
        // Fits the longer edge to side: a 200x100 sticker gets 540/200 = 2.7, so it becomes
        // 540x270.
        float scale = side / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        // Centres the scaled sticker: with the numbers above, x = (1080-540)/2 = 270 and y =
        // (1920-270)/2 = 825.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    /**
     * Returns false and leaves the selection untouched when the sticker is not in the list; no
     * listener call here, the touch path reports deletes itself.
     */
    public boolean remove(StickerItem sticker) {
        if (!stickers.remove(sticker)) return false;
        if (currentSticker == sticker) currentSticker = null;
        invalidate();
        return true;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public StickerItem getLastSticker() {
        return stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
    }

    public StickerItem getCurrentSticker() {
        return currentSticker;
    }

    /** The sticker itself when it is on this view, else null. */
    public StickerItem findSticker(StickerItem sticker) {
        // contains uses equals, so a sticker equal to one in the list also comes back as the
        // argument itself.
        return stickers.contains(sticker) ? sticker : null;
    }

    /**
     * Does not check the list, and null clears the selection.
     */
    public void selectSticker(StickerItem sticker) {
        currentSticker = sticker;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem sticker : stickers) sticker.draw(canvas);
        // Stickers are drawn even while locked; only the selection outline is hidden.
        if (locked || currentSticker == null) return;
        float[] c = currentSticker.getCorners();
        // Joins corner pairs in order and wraps with % 8, so at i = 6 the line runs from (c[6],
        // c[7]) back to (c[0], c[1]), closing the outline.
        for (int i = 0; i < 8; i += 2) canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
        canvas.drawCircle(c[0], c[1], DELETE_RADIUS, deletePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete dot is tested before any hit test, and only on the selected sticker
                // of an unlocked view.
                if (!locked && currentSticker != null) {
                    float[] c = currentSticker.getCorners();
                    if (Math.hypot(event.getX() - c[0], event.getY() - c[1]) <= DELETE_RADIUS * 1.5f) {
                        StickerItem deleted = currentSticker;
                        remove(deleted);
                        // The deleted sticker is kept in a local first, because remove sets
                        // currentSticker to null.
                        if (listener != null) listener.onStickerDeleted(deleted);
                        return true;
                    }
                }
                StickerItem hit = null;
                // Walks from the end so the topmost sticker under the finger is found first.
                for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) hit = stickers.get(i);
                }
                // Returning false on ACTION_DOWN passes the touch to the views below, and this
                // view gets no more events of that gesture.
                if (hit == null) return false;
                // The selection changes even when locked.
                currentSticker = hit;
                if (listener != null) listener.onStickerTouchedDown(hit);
                // The listener may unlock the view; a locked view only reports the touch.
                if (locked) return true;
                mode = MODE_DRAG;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(hit.matrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Ignored second fingers still return true so the rest of the gesture keeps coming
                // here.
                if (currentSticker == null || locked || event.getPointerCount() < 2) return true;
                mode = MODE_ZOOM;
                // The floor of 1 avoids dividing by zero later when both fingers land on the same
                // point.
                startDistance = Math.max(1f, distance(event));
                startAngle = angle(event);
                // The midpoint is fixed at this moment and is the pivot for both scale and
                // rotation during the zoom.
                midX = (event.getX(0) + event.getX(1)) / 2f;
                midY = (event.getY(0) + event.getY(1)) / 2f;
                downMatrix.set(currentSticker.matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null || locked) return true;
                if (mode == MODE_DRAG) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                    currentSticker.matrix.set(downMatrix);
                    // Example: down at (100,100), finger now at (130,140), so the sticker is
                    // shifted 30,40 from its start matrix.
                    currentSticker.matrix.postTranslate(dx, dy);
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    // Example: fingers 200 px apart at start and 300 px now gives a scale of 1.5.
                    float scale = distance(event) / startDistance;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midX, midY);
                    // Crossing the ±180° boundary gives a difference near 360, which postRotate
                    // draws the same as the small turn.
                    currentSticker.matrix.postRotate(angle(event) - startAngle, midX, midY);
                }
                if (constrained) constrain(currentSticker);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The mode drops to MODE_NONE here, so the remaining finger neither drags nor
                // produces a click on ACTION_UP.
                if (mode == MODE_ZOOM && currentSticker != null && listener != null) listener.onStickerZoomFinished(currentSticker);
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_DRAG && currentSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                        // Every click fires onStickerClicked; a second click within the double-tap
                        // timeout also fires onStickerDoubleTapped, e.g. clicks at 1000 and 1200
                        // ms with a 300 ms timeout.
                        if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) listener.onStickerDoubleTapped(currentSticker);
                        lastClickTime = event.getEventTime();
                    }
                }
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are consumed without changing the mode.
        return true;
    }

    /** Moves the sticker back so that its centre stays inside the view. */
    public void constrain(StickerItem sticker) {
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        // Maps the sticker's own centre through its matrix into view coordinates.
        sticker.matrix.mapPoints(centre);
        // Example: centre x of -50 in a 1080-wide view clamps to 0, giving dx = 50.
        float dx = Math.max(0, Math.min(getWidth(), centre[0])) - centre[0];
        float dy = Math.max(0, Math.min(getHeight(), centre[1])) - centre[1];
        sticker.matrix.postTranslate(dx, dy);
    }

    public static float distance(MotionEvent event) {
        // Uses pointers 0 and 1 only; any further fingers are ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        // Degrees in the range -180 to 180, measured from pointer 0 to pointer 1.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
