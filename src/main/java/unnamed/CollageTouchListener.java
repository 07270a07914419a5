package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.valtemex.photocollagemaker.collagelib.RotationGestureDetector;

/** Moves a view with one finger; with two, scales it by pinching and rotates it by twisting. */
public class CollageTouchListener implements View.OnTouchListener {
    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotationDetector;
    public View view;
    public float lastX, lastY;
    /** The rotation when the second finger went down: the detector reports the turn since then. */
    public float startRotation;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scaleDetector == null) {
            view = v;
            scaleDetector = new ScaleGestureDetector(v.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = Math.max(0.1f, Math.min(10f, view.getScaleX() * detector.getScaleFactor()));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
            rotationDetector = new RotationGestureDetector(new RotationGestureDetector.OnRotateListener() {
                @Override
                public void onRotate(RotationGestureDetector detector) {
                    view.setRotation(startRotation - detector.getAngle());
                }
            });
        }
        scaleDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        // Raw coordinates, since the view itself moves under the finger.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startRotation = v.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && event.getPointerId(0) == activePointerId) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A new drag starts only with a fresh touch, so the view does not jump.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }
}
