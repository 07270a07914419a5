/*
 * Provides a ConstraintLayout helper that pushes a progress value to views. setProgress stores the
 * value and calls the overridable applyProgress for each affected view, while init reads two
 * boolean flags from XML attributes. The transition callbacks, applyProgress and drawOnCanvas do
 * nothing here, so subclasses must override them to add behaviour.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionHelper extends ConstraintHelper implements TransitionLayout.TransitionListener {
    public float progress = 0.0F;
    public View[] targetViews;
    public boolean animateTargets = false;
    public boolean useAnimation = false;

    protected MotionHelper() {
        super(null);
    }

    @Override
    public void onTransitionStarted(TransitionLayout layout, int startId, int endId) {
    }

    @Override
    public void onTransitionCompleted(TransitionLayout layout, int currentId) {
    }

    @Override
    public void onTransitionChange(TransitionLayout layout, int startId, int endId, float progress) {
    }

    public void applyProgress(View view, float progress) {
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Only attributes actually set in XML appear among the indexes, so any flag not given
            // keeps its field default of false.
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int indexCount = array.getIndexCount();

            for (int i = 0; i < indexCount; ++i) {
                int index = array.getIndex(i);
                if (index == R.styleable.MotionHelper_onShow) {
                    this.animateTargets = array.getBoolean(index, this.animateTargets);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.useAnimation = array.getBoolean(index, this.useAnimation);
                }
            }

            // The TypedArray is recycled once the loop ends, and it must not be read after this
            // point.
            array.recycle();
        }
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isUseAnimation() {
        return this.useAnimation;
    }

    public boolean isAnimateTargets() {
        return this.animateTargets;
    }

    public void drawOnCanvas(Canvas canvas) {
    }

    public void setProgress(float progress) {
        this.progress = progress;
        int i;
        // With referenced views, targetViews is refreshed from the parent on every call, and the
        // parent must be a ConstraintLayout or the cast throws. applyProgress then runs for the
        // first mCount entries.
        if (super.mCount > 0) {
            this.targetViews = this.getViews((ConstraintLayout) this.getParent());

            for (i = 0; i < super.mCount; ++i) {
                this.applyProgress(this.targetViews[i], progress);
            }
        } else {
            // Without referenced views, every sibling except other motion helpers is affected.
            ViewGroup parent = (ViewGroup) this.getParent();
            int childCount = parent.getChildCount();

            for (i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // Skipping MotionHelper children keeps this helper itself, as well as others of
                // its kind, from receiving the progress.
                if (!(child instanceof MotionHelper)) {
                    this.applyProgress(child, progress);
                }
            }
        }

    }
}
