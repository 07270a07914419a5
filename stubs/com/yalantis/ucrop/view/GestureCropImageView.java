// Stand-in for uCrop's GestureCropImageView: drag, pinch to scale and twist to rotate the image under the crop frame, then crop and save it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    public boolean scaleEnabled = true, rotateEnabled = true, wrapCropBounds;
    public float targetAspectRatio;
    // Last touch points: the gesture moves the image by the change since the previous event.
    public float lastX, lastY, lastDistance, lastAngle;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    // While set, a gesture that would uncover part of the crop frame is not applied.
    public void setImageToWrapCropBounds(boolean wrap) {
        wrapCropBounds = wrap;
    }

    public void setTargetAspectRatio(float aspectRatio) {
        targetAspectRatio = aspectRatio;
        onImageLaidOut();
    }

    public RectF getCropRect() {
        return OverlayView.cropRect(getWidth(), getHeight(), targetAspectRatio);
    }

    // Scales the image to just cover the crop frame and centres it there.
    @Override
    public void onImageLaidOut() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF crop = getCropRect();
        float scale = Math.max(crop.width() / bitmap.getWidth(), crop.height() / bitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(crop.centerX() - bitmap.getWidth() * scale / 2, crop.centerY() - bitmap.getHeight() * scale / 2);
        setMatrix(m);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onImageLaidOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        boolean twoFingers = event.getPointerCount() > 1;
        float x = twoFingers ? (event.getX(0) + event.getX(1)) / 2 : event.getX();
        float y = twoFingers ? (event.getY(0) + event.getY(1)) / 2 : event.getY();
        float distance = twoFingers ? (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) : 0;
        float angle = twoFingers ? (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) : 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            Matrix m = new Matrix(matrix);
            m.postTranslate(x - lastX, y - lastY);
            if (twoFingers && scaleEnabled && lastDistance > 0) {
                m.postScale(distance / lastDistance, distance / lastDistance, x, y);
            }
            if (twoFingers && rotateEnabled) {
                m.postRotate(angle - lastAngle, x, y);
            }
            if (!wrapCropBounds || covers(m)) {
                setMatrix(m);
                if (listener != null) {
                    listener.onScale(getCurrentScale());
                    listener.onRotate(getCurrentAngle());
                }
            }
        }
        // A finger going down or up changes the reference points, not the image.
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // The remaining finger becomes the drag reference.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        }
        return true;
    }

    // True when every corner of the crop frame lies on the image under this matrix.
    public boolean covers(Matrix m) {
        Matrix inverse = new Matrix();
        m.invert(inverse);
        RectF crop = getCropRect();
        float[] corners = {crop.left, crop.top, crop.right, crop.top, crop.right, crop.bottom, crop.left, crop.bottom};
        inverse.mapPoints(corners);
        for (int i = 0; i < corners.length; i += 2) {
            if (corners[i] < -0.5f || corners[i] > bitmap.getWidth() + 0.5f
                    || corners[i + 1] < -0.5f || corners[i + 1] > bitmap.getHeight() + 0.5f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws the part of the image inside the crop frame, at the image's own resolution, and
     * writes it to the output Uri given with the image. Runs off the main thread; the callback
     * runs on it.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        RectF crop = getCropRect();
        Matrix m = new Matrix(matrix);
        float scale = getCurrentScale();
        // Where the frame's top-left corner falls in the image.
        Matrix inverse = new Matrix();
        m.invert(inverse);
        float[] origin = {crop.left, crop.top};
        inverse.mapPoints(origin);
        new Thread(() -> {
            try {
                int width = Math.round(crop.width() / scale);
                int height = Math.round(crop.height() / scale);
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                m.postTranslate(-crop.left, -crop.top);
                m.postScale(1 / scale, 1 / scale);
                new Canvas(result).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
                try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
                    result.compress(format, quality, out);
                }
                post(() -> callback.onBitmapCropped(outputUri, Math.round(origin[0]), Math.round(origin[1]), width, height));
            } catch (Exception e) {
                post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}
