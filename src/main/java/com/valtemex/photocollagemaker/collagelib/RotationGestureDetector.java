/*
 * Turns a two-finger touch stream into a rotation angle. The first and second fingers down are
 * tracked by pointer id, and when the second arrives both positions are stored as a baseline. Each
 * move then recomputes the angle between that baseline line and the current line through both
 * fingers, and notifies the listener. Lifting a finger or cancelling clears the ids, so moves are
 * ignored until a new pair forms.
 */
package com.valtemex.photocollagemaker.collagelib;

import android.view.MotionEvent;

public class RotationGestureDetector {
   
	private static final int INVALID_POINTER_ID = -1;
    /**
     * Positions at the moment the second finger went down. Moves never update them, so angle is
     * the total rotation since then, not the change per event.
     */
    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;

    public int firstPointerId = INVALID_POINTER_ID;
    public int secondPointerId = INVALID_POINTER_ID;

    public float angle;

    public OnRotateListener listener;

    public RotationGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
                
            case MotionEvent.ACTION_POINTER_DOWN:
                secondPointerId = event.getPointerId(event.getActionIndex());
                
                int findex = event.findPointerIndex(firstPointerId);
                int sindex = event.findPointerIndex(secondPointerId);
                int total  = event.getPointerCount();
                
                // findPointerIndex returns -1 for an id absent from the event, so a missing first
                // finger invalidates the second and blocks rotation.
                if(findex >= 0 && findex < total && sindex >= 0 && sindex < total) {
                    firstX = event.getX(findex);
                    firstY = event.getY(findex);
                    secondX = event.getX(sindex);
                    secondY = event.getY(sindex);
                } else {
                    secondPointerId = INVALID_POINTER_ID;
                }
                
                break;
                
            case MotionEvent.ACTION_MOVE:
                
                findex = event.findPointerIndex(firstPointerId);
                sindex = event.findPointerIndex(secondPointerId);
                total  = event.getPointerCount();
                
                if(firstPointerId != INVALID_POINTER_ID && secondPointerId != INVALID_POINTER_ID && findex >= 0 && findex < total && sindex >= 0 && sindex < total) {
                    float newFirstX = event.getX(event.findPointerIndex(firstPointerId));
                    float newFirstY = event.getY(event.findPointerIndex(firstPointerId));
                    
                    float newSecondX = event.getX(event.findPointerIndex(secondPointerId));
                    float newSecondY = event.getY(event.findPointerIndex(secondPointerId));
                    // Arguments are passed with the second finger first in each pair, and the
                    // result is in degrees within [-180, 180].
                    angle = computeAngle(secondX, secondY, firstX, firstY, newSecondX, newSecondY, newFirstX, newFirstY);
                    
                    if (listener != null) {
                        listener.onRotate(this);
                    }
                    
                }
                
                break;
            case MotionEvent.ACTION_CANCEL:
                firstPointerId = INVALID_POINTER_ID;
                // falls through to also clear the second pointer
                
            case MotionEvent.ACTION_POINTER_UP:
                // When the first pointer lifts, the second one left down takes its place.
                if (event.getPointerId(event.getActionIndex()) == firstPointerId) {
                    firstPointerId = secondPointerId;
                }
                secondPointerId = INVALID_POINTER_ID;
                break;
                
            case MotionEvent.ACTION_UP:
                // Only the first id needs clearing here, because the second is reset on each
                // pointer-up.
                firstPointerId = INVALID_POINTER_ID;
                break;

            default:
                break;
        }

        // Always reports the event as consumed, whatever the action.
        return true;
    }

    /**
     * Example: a baseline at 170° and a current line at -170° differ by 340°, which the wrap below
     * turns into -20°; a line turning from 0° to 90° yields -90°.
     */
    public final float computeAngle(float fX, float fY, float sX, float sY, float nfX, float nfY, float nsX, float nsY) {

        // Angle of the line through (fX, fY) and (sX, sY)
        float angle1 = (float) Math.atan2((fY - sY), (fX - sX));

        // Angle of the line through (nfX, nfY) and (nsX, nsY)
        float angle2 = (float) Math.atan2((nfY - nsY), (nfX - nsX));

        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
        if (angle < -180.f) {
            angle += 360.0f;
        }
        if (angle > 180.f) {
            angle -= 360.0f;
        }
        return angle;
    }

    public interface OnRotateListener {
        void onRotate(RotationGestureDetector detector);
    }
}
