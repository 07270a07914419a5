/*
 * Keeps two bitmaps, a fixed original and an editable current, with the view sized 1:1 to them.
 * Touches are turned into bitmap coordinates and drawn straight onto current with a clearing or
 * restoring paint, or applied as a lasso cut or a background flood fill. Before each touch current
 * is copied onto a bounded undo stack; undo and redo swap whole bitmaps between the stacks, and
 * the busy flag blocks touches, undo, redo and applyThreshold while a fill runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The erase screen's editor: draws its own copy of the image at 1:1 and edits it by touch. Modes
 * (setMODE): 0 none, 1 erase with the brush, 2 auto (erase the colour region around the touch),
 * 3 lasso (cut inside or outside the drawn path), 4 restore from the original with the brush.
 */
public class EditorView extends View {

    public interface UndoRedoListener {
        void onUndoStateChanged(boolean canUndo, int count);

        void onRedoStateChanged(boolean canRedo, int count);
    }

    public interface ActionListener {
        // 0 while a stroke is drawn (panels out of the way), 1 when it ends.
        void onPanelVisibilityChanged(int code);

        // 5 when a lasso starts: the offset bar is of no use for it.
        void onOverlayVisibilityChanged(int code);
    }

    /**
     * Most undo snapshots kept; pushUndo drops the oldest when an eleventh arrives.
     */
    public static final int HISTORY = 10;

    /**
     * original feeds restorePaint's shader; current must be mutable because every edit draws on it
     * through a Canvas.
     */
    public Bitmap original, current;
    /**
     * Hold whole bitmaps: undo and redo move them between the stacks and current without copying.
     */
    public final ArrayList<Bitmap> undoStack = new ArrayList<>(), redoStack = new ArrayList<>();
    /**
     * radius and offset are in screen pixels; threshold is compared against distance().
     */
    public int mode, radius = 20, offset, threshold = 30;
    /**
     * busy is true from the start of runAuto until its result is posted back.
     */
    public boolean touchEnabled, brushToggled, cutInside, busy;
    // Zoom of the layout this view sits in: the brush keeps its size on screen.
    public float scale = 1f;
    /**
     * autoX/autoY hold the last auto erase's seed, or -1 once anything else happened, so
     * applyThreshold knows whether it can re-run it.
     */
    public float lastX, lastY, autoX = -1, autoY = -1;
    public Path lassoPath;
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public EraseView eraseView;
    public UndoRedoListener undoRedoListener;
    public ActionListener actionListener;
    public ProgressDialog progressDialog;

    public EditorView(Context context) {
        super(context);
        // CLEAR turns every pixel it covers fully transparent.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // SRC with the original as shader writes the original's pixels, alpha included, back into
        // the same spots.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        lassoPaint.setColor(Color.RED);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    // Keeps copies: the caller recycles its bitmap right after.
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        current = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The old history belongs to the previous image, so both stacks are emptied.
        undoStack.clear();
        redoStack.clear();
        // The measured size comes from the bitmap, so a new image needs a new layout.
        requestLayout();
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public boolean isBrushToggled() {
        return brushToggled;
    }

    // Toggled gives a square brush, else a round one.
    public void setBrushToggled(boolean toggled) {
        brushToggled = toggled;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    // Screen pixels the brush sits above the finger (negative: below).
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    // Largest RGB distance (0..441) from the touched colour that auto mode still erases.
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setCutInside(boolean inside) {
        cutInside = inside;
    }

    public void setEraseSView(EraseView view) {
        eraseView = view;
    }

    public void updateScale(float scale) {
        this.scale = scale;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public Bitmap getFinalBitmap() {
        // A fixed copy, so edits made after this call do not change what the caller got.
        return current == null ? null : current.copy(Bitmap.Config.ARGB_8888, false);
    }

    // Re-runs the last auto erase with the current threshold, from the image as it was before it.
    public void applyThreshold() {
        // Does nothing when no auto erase is pending (autoX is -1), no snapshot exists, or a fill
        // is still running.
        if (autoX < 0 || undoStack.isEmpty() || busy) return;
        // The top snapshot was pushed at the auto touch's ACTION_DOWN, so it is the image from
        // before that erase; no new snapshot is pushed, so one undo still returns to it.
        current = undoStack.get(undoStack.size() - 1).copy(Bitmap.Config.ARGB_8888, true);
        runAuto();
    }

    public void undo() {
        if (undoStack.isEmpty() || busy) return;
        // current goes to redo as it is and the popped snapshot becomes current.
        redoStack.add(current);
        current = undoStack.remove(undoStack.size() - 1);
        // The restored image is not the one the auto erase ran on, so applyThreshold must not
        // re-run it.
        autoX = -1;
        invalidate();
        notifyHistory();
    }

    public void redo() {
        if (redoStack.isEmpty() || busy) return;
        undoStack.add(current);
        current = redoStack.remove(redoStack.size() - 1);
        autoX = -1;
        invalidate();
        notifyHistory();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the specs: the view is exactly the bitmap's size and any zoom comes from the
        // scale of the layout around it.
        setMeasuredDimension(current == null ? 0 : current.getWidth(), current == null ? 0 : current.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (current == null) return;
        canvas.drawBitmap(current, 0, 0, null);
        // The lasso is shown in bitmap coordinates while the finger moves; it is never written
        // into current.
        if (lassoPath != null) canvas.drawPath(lassoPath, lassoPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to the views around it, for example while no mode is
        // chosen.
        if (!touchEnabled || current == null || busy || mode == 0) return false;
        // offset is in screen pixels and the view is zoomed by scale, so it is converted to bitmap
        // pixels: offset 60 at scale 2 puts the brush 30 bitmap pixels, 60 on screen, above the
        // finger.
        float x = event.getX(), y = event.getY() - offset / scale;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every touch snapshots first, whatever the mode, which also empties redo.
            pushUndo();
            autoX = -1;
            if (actionListener != null) actionListener.onPanelVisibilityChanged(0);
            if (mode == 3) {
                lassoPath = new Path();
                lassoPath.moveTo(x, y);
                if (actionListener != null) actionListener.onOverlayVisibilityChanged(5);
            } else if (mode == 1 || mode == 4) {
                stroke(x, y, x, y);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Each move draws from the previous event's point, kept in lastX/lastY below.
            if (mode == 3) lassoPath.lineTo(x, y);
            else if (mode == 1 || mode == 4) stroke(lastX, lastY, x, y);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mode == 3) {
                // The lasso is applied only when the finger lifts or the gesture is cancelled.
                cutLasso(lassoPath);
                lassoPath = null;
            } else if (mode == 2) {
                // The auto erase is seeded where the finger lifts, not where it went down.
                autoX = x;
                autoY = y;
                runAuto();
            }
            if (actionListener != null) actionListener.onPanelVisibilityChanged(1);
        }
        // Saved after every event so the next move continues the line from here.
        lastX = x;
        lastY = y;
        if (eraseView != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                eraseView.hideCursor();
            } else {
                int[] at = new int[2];
                eraseView.getLocationOnScreen(at);
                // Raw position minus EraseView's screen corner gives the cursor in its own
                // unscaled pixels; the brush outline sits offset screen pixels above the finger
                // dot.
                float fx = event.getRawX() - at[0], fy = event.getRawY() - at[1];
                eraseView.showCursor(fx, fy - offset, radius, brushToggled, fx, fy);
            }
        }
        invalidate();
        return true;
    }

    // One brush segment in bitmap pixels: erase clears, restore paints the original back.
    public void stroke(float x0, float y0, float x1, float y1) {
        Paint paint = mode == 4 ? restorePaint : erasePaint;
        paint.setStyle(Paint.Style.STROKE);
        // Width 2 * radius / scale matches the cursor's size on screen: radius 20 at scale 2 gives
        // 20 bitmap pixels, which show as 40.
        paint.setStrokeWidth(2 * radius / scale);
        // The cap shapes both the mark of a tap and the ends of each segment.
        paint.setStrokeCap(brushToggled ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        Canvas canvas = new Canvas(current);
        // A tap arrives with equal ends, so it is drawn as a point, which the cap makes a dot or a
        // square.
        if (x0 == x1 && y0 == y1) canvas.drawPoint(x1, y1, paint);
        else canvas.drawLine(x0, y0, x1, y1, paint);
    }

    public void cutLasso(Path path) {
        // Closes the path back to its start so it encloses an area.
        path.close();
        // Inverse fill covers everything outside the path, so the outside is cleared instead of
        // the inside.
        if (!cutInside) path.setFillType(Path.FillType.INVERSE_WINDING);
        // erasePaint is shared with stroke, which sets STROKE again on each call.
        erasePaint.setStyle(Paint.Style.FILL);
        new Canvas(current).drawPath(path, erasePaint);
    }

    // Clears the region of colours near the one at (autoX, autoY) that touches it, off the UI thread.
    public void runAuto() {
        final int w = current.getWidth(), h = current.getHeight();
        final int sx = (int) autoX, sy = (int) autoY;
        // A seed outside the bitmap, such as a lift past its edge, does nothing and leaves busy
        // unset.
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) return;
        busy = true;
        progressDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.processing), true);
        // The worker reads and the posted step writes this one bitmap, the one current is when the
        // fill starts.
        final Bitmap target = current;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int[] px = new int[w * h];
                target.getPixels(px, 0, w, 0, 0, w, h);
                int seed = px[sy * w + sx];
                // A fully transparent seed is left alone: nothing is erased and the pixels are
                // written back unchanged.
                if (seed >>> 24 != 0) {
                    // Breadth-first fill over 4 neighbours; done marks each index once, so the
                    // queue of w * h slots cannot overflow.
                    boolean[] done = new boolean[w * h];
                    int[] queue = new int[w * h];
                    int head = 0, tail = 0;
                    queue[tail++] = sy * w + sx;
                    done[sy * w + sx] = true;
                    while (head < tail) {
                        // x from the flat index tells whether a left or right neighbour is on the
                        // same row; up and down indexes out of range are dropped by the bounds
                        // test below.
                        int i = queue[head++], x = i % w;
                        px[i] = Color.TRANSPARENT;
                        int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
                        for (int n : next) {
                            // Neighbours are compared with the seed colour, not with the pixel
                            // they were reached from, and transparent pixels stop the fill.
                            if (n >= 0 && n < w * h && !done[n] && px[n] >>> 24 != 0 && distance(px[n], seed) <= threshold) {
                                done[n] = true;
                                queue[tail++] = n;
                            }
                        }
                    }
                }
                // Writing the pixels back, clearing busy and closing the dialog happen on the UI
                // thread via post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        target.setPixels(px, 0, w, 0, 0, w, h);
                        busy = false;
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * Euclidean RGB distance, alpha ignored: (200,100,50) against (210,110,60) gives sqrt(300) ≈
     * 17.3, within the default threshold of 30; the largest possible is sqrt(3 * 255²) ≈ 441.
     */
    public static double distance(int a, int b) {
        int dr = Color.red(a) - Color.red(b), dg = Color.green(a) - Color.green(b), db = Color.blue(a) - Color.blue(b);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    public void pushUndo() {
        // A mutable copy, since current keeps being drawn on.
        undoStack.add(current.copy(Bitmap.Config.ARGB_8888, true));
        if (undoStack.size() > HISTORY) undoStack.remove(0);
        // A new edit starts a new branch, so the redo history is dropped.
        redoStack.clear();
        notifyHistory();
    }

    public void notifyHistory() {
        if (undoRedoListener == null) return;
        // Both states are reported on every change, with the stack sizes.
        undoRedoListener.onUndoStateChanged(!undoStack.isEmpty(), undoStack.size());
        undoRedoListener.onRedoStateChanged(!redoStack.isEmpty(), redoStack.size());
    }
}
