// Stand-in for uCrop's TransformImageView (with this fork's listener): shows a bitmap loaded from a Uri under a movable matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public abstract class TransformImageView extends ImageView {
    // Largest side a loaded image keeps, so a photo fits in memory and in a canvas.
    public static final int MAX_SIZE = 2048;

    public Bitmap bitmap;
    public Uri outputUri;
    public Matrix matrix = new Matrix();
    public TransformImageListener listener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the image (halved until it fits MAX_SIZE) and keeps where the crop goes. The
     * listener hears the result once the view is attached.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) {
        this.outputUri = outputUri;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + imageUri);
            }
            setImageBitmap(bitmap);
            onImageLaidOut();
            post(() -> {
                if (listener != null) {
                    listener.onLoadComplete();
                }
            });
        } catch (Exception e) {
            post(() -> {
                if (listener != null) {
                    listener.onLoadFailure(e);
                }
            });
        }
    }

    // Places the image once both it and the view size are known.
    public abstract void onImageLaidOut();

    public void setMatrix(Matrix newMatrix) {
        matrix.set(newMatrix);
        setImageMatrix(matrix);
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onBrightness(float currentBrightness);

        void onContrast(float currentContrast);

        void onSaturation(float currentSaturation);

        void onSharpness(float currentSharpness);
    }
}
