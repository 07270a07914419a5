// Stand-in for uCrop's OverlayView: dims the image outside the crop frame of the asked aspect ratio.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    public float targetAspectRatio;
    public Paint dimPaint = new Paint();
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The largest rect of the ratio (width / height; 0 takes the view's own) centred in a view of
     * this size, inset a little. The image view computes its crop bounds the same way, so the
     * frame drawn here is the area that gets cropped.
     */
    public static RectF cropRect(int width, int height, float aspectRatio) {
        float inset = Math.min(width, height) * 0.05f;
        float w = width - 2 * inset, h = height - 2 * inset;
        float ratio = aspectRatio > 0 ? aspectRatio : w / h;
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    public void setTargetAspectRatio(float aspectRatio) {
        targetAspectRatio = aspectRatio;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF r = cropRect(getWidth(), getHeight(), targetAspectRatio);
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        canvas.drawRect(r, framePaint);
    }
}
