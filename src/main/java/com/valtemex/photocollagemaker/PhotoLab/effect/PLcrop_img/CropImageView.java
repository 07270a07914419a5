/*
 * Decodes a photo from a Uri into bitmap, keeping the source's full size in actualWidth and
 * actualHeight, and lets the user set a crop frame over it. The frame lives in bitmap pixels;
 * onDraw fits the bitmap in the view and records imageRect and scale, which onTouchEvent uses to
 * turn touches back into bitmap pixels. rotateImage turns the shown bitmap and swaps the stored
 * size; a CropRequest decodes the photo again, turns it the same way and cuts the frame scaled to
 * that decode. load, crop and save return request objects that are set up by chained setters and
 * then run by execute; the worker threads set no view field themselves, only the posted runnables
 * do.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.PLcrop_img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.CropCallback;
import unnamed.LoadCallback;
import unnamed.SaveCallback;

/**
 * Shows a photo with a crop frame the user moves (drag inside) and sizes (drag a corner). Loading,
 * cropping and saving run on a worker thread; their callbacks run on the UI thread. The frame is
 * kept in the shown bitmap's pixels; getActualCropRect gives it in the source photo's pixels.
 */
public class CropImageView extends View {

    /**
     * Any other mode, null included, gives a frame over the whole image and free aspect when
     * resizing.
     */
    public enum CropMode {SQUARE}

    public enum Rotation {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int degrees;

        Rotation(int degrees) {
            this.degrees = degrees;
        }
    }

    // Longest side decoded for cropping; the shown bitmap is decoded no larger than the view when a thumbnail is asked.
    public static final int MAX_SIZE = 2048;

    public Uri sourceUri;
    public Bitmap bitmap;
    // Source photo size after rotation, in its own pixels.
    public float actualWidth, actualHeight;
    /**
     * Total turn since the last load, kept in 0 to 270; CropRequest applies it again to the fresh
     * decode.
     */
    public int degrees;
    public CropMode cropMode;
    /**
     * Kept in the coordinates of bitmap, which may be sampled down and rotated.
     */
    public final RectF frame = new RectF();
    /**
     * Set by onDraw; touches before the first draw see it empty.
     */
    public final RectF imageRect = new RectF();
    /**
     * Screen pixels per bitmap pixel, from the last onDraw.
     */
    public float scale = 1f;
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Touch: 0 none, 1 move, 2 resize from the corner opposite to (anchorX, anchorY).
    public int touchMode;
    public float lastX, lastY, anchorX, anchorY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A translucent black laid over the image outside the frame.
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        // resetFrame reads the bitmap's size, so with no bitmap the mode just waits for the next
        // load.
        if (bitmap != null) resetFrame();
        invalidate();
    }

    public RectF getActualCropRect() {
        if (bitmap == null) return null;
        // One factor serves both axes because decode samples both sides alike; source 4000 wide
        // shown at 1000 gives k 4, so a frame left of 100 becomes 400. rotateImage swaps
        // actualWidth with the bitmap so k stays right.
        float k = actualWidth / bitmap.getWidth();
        return new RectF(frame.left * k, frame.top * k, frame.right * k, frame.bottom * k);
    }

    public void rotateImage(Rotation rotation) {
        if (bitmap == null) return;
        // Adding 360 keeps the sum positive: 0 turned by -90 gives 270.
        degrees = (degrees + rotation.degrees + 360) % 360;
        // The shown bitmap itself is turned, so turns compound; the frame is reset since its old
        // coordinates no longer fit.
        bitmap = rotated(bitmap, rotation.degrees);
        float w = actualWidth;
        actualWidth = actualHeight;
        actualHeight = w;
        resetFrame();
        invalidate();
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    public class LoadRequest {
        public final Uri uri;
        public RectF frameRect;
        public boolean thumbnail;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        // The frame to show, in the source photo's pixels (as getActualCropRect gave it); null fits a new one.
        public LoadRequest frameRect(RectF rect) {
            frameRect = rect;
            return this;
        }

        public LoadRequest thumbnail(boolean thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public void execute(final LoadCallback callback) {
            // Read on the UI thread before the worker starts; before layout the width is 0, so a
            // thumbnail request falls back to MAX_SIZE.
            final int max = thumbnail && getWidth() > 0 ? Math.max(getWidth(), getHeight()) : MAX_SIZE;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // decode fills this with the source's full size, which becomes actualWidth
                        // and actualHeight.
                        final BitmapFactory.Options bounds = new BitmapFactory.Options();
                        final Bitmap loaded = decode(uri, max, bounds);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                sourceUri = uri;
                                bitmap = loaded;
                                // A new photo starts unturned, whatever the previous one had.
                                degrees = 0;
                                actualWidth = bounds.outWidth;
                                actualHeight = bounds.outHeight;
                                resetFrame();
                                if (frameRect != null) {
                                    // Source pixels to loaded pixels, e.g. 1000 / 4000 = 0.25; if
                                    // the given rect lies wholly outside the bitmap, intersect
                                    // leaves the frame as resetFrame set it.
                                    float k = loaded.getWidth() / actualWidth;
                                    frame.set(frameRect.left * k, frameRect.top * k, frameRect.right * k, frameRect.bottom * k);
                                    frame.intersect(0, 0, loaded.getWidth(), loaded.getHeight());
                                }
                                invalidate();
                                // Runs after the fields are in place, so the callback can read
                                // getActualCropRect straight away.
                                callback.onSuccess();
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Reached when the Uri cannot be opened or read as an image.
                                callback.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public class CropRequest {
        public final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        // Decodes the photo again at up to MAX_SIZE and cuts the frame out of it, rotated as shown.
        public void execute(final CropCallback callback) {
            // Taken on the UI thread now, so touches or a new load during the crop do not change
            // it.
            final RectF actual = getActualCropRect();
            final int turn = degrees;
            final float width = actualWidth;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (actual == null) throw new IllegalStateException("no image loaded");
                        // The given uri is decoded, while the rect and turn come from whatever
                        // photo is shown now.
                        Bitmap full = rotated(decode(uri, MAX_SIZE, new BitmapFactory.Options()), turn);
                        // Source pixels to this decode's pixels: a 4000 wide source decoded at
                        // sample 2 gives 2000 and k 0.5, so a rect left of 400 starts at 200.
                        float k = full.getWidth() / width;
                        // Rounding can push the rect a pixel past the decode's edges; left and top
                        // are held at 0 or more and the size at least 1 and within the bitmap,
                        // which createBitmap needs.
                        int left = Math.max(0, Math.round(actual.left * k)), top = Math.max(0, Math.round(actual.top * k));
                        final Bitmap cropped = Bitmap.createBitmap(full, left, top,
                                Math.max(1, Math.min(full.getWidth() - left, Math.round(actual.width() * k))),
                                Math.max(1, Math.min(full.getHeight() - top, Math.round(actual.height() * k))));
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(cropped);
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public class SaveRequest {
        public final Bitmap image;
        /**
         * PNG unless compressFormat changes it; the quality of 100 given later only matters for
         * lossy formats.
         */
        public Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public void execute(final Uri uri, final SaveCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                        // A null stream or a failed compress both go to onError as an IOException.
                        if (out == null || !image.compress(format, 100, out)) throw new IOException("cannot write " + uri);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(uri);
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    // Decodes with a power-of-two sample so the longest side is at most max; bounds gets the full size.
    public Bitmap decode(Uri uri, int max, BitmapFactory.Options bounds) throws IOException {
        // First pass reads only the size, with no pixels allocated.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > max) options.inSampleSize *= 2;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new IOException("cannot decode " + uri);
            return decoded;
        }
    }

    public static Bitmap rotated(Bitmap source, int degrees) {
        // A zero turn hands back the same bitmap rather than a copy.
        if (degrees % 360 == 0) return source;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels; a quarter turn swaps the result's width and height.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // The largest frame centred on the image, square in SQUARE mode.
    public void resetFrame() {
        // E.g. a 1000 by 600 bitmap in SQUARE mode gets a 600 square from x 200 to 800.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float fw = cropMode == CropMode.SQUARE ? Math.min(w, h) : w;
        float fh = cropMode == CropMode.SQUARE ? Math.min(w, h) : h;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float aw = getWidth() - getPaddingLeft() - getPaddingRight(), ah = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the whole bitmap inside the padded area: a 500 square with a 1000 by 600 bitmap
        // gives 0.5, drawn 500 by 300 with 100 above and below.
        scale = Math.min(aw / bitmap.getWidth(), ah / bitmap.getHeight());
        float left = getPaddingLeft() + (aw - bitmap.getWidth() * scale) / 2, top = getPaddingTop() + (ah - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, imageRect, null);
        RectF f = new RectF(left + frame.left * scale, top + frame.top * scale, left + frame.right * scale, top + frame.bottom * scale);
        // Top and bottom bands span the full width, and the side pieces fill only between them, so
        // no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, f.top, dimPaint);
        canvas.drawRect(imageRect.left, f.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, f.top, f.left, f.bottom, dimPaint);
        canvas.drawRect(f.right, f.top, imageRect.right, f.bottom, dimPaint);
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        // Touch point in bitmap pixels.
        float x = (event.getX() - imageRect.left) / scale, y = (event.getY() - imageRect.top) / scale;
        // The 24 dp hit distance in bitmap pixels, so corners are as easy to grab at any zoom; it
        // is also the smallest frame side when resizing.
        float grab = 24 * getResources().getDisplayMetrics().density / scale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean nearLeft = Math.abs(x - frame.left) < grab, nearRight = Math.abs(x - frame.right) < grab;
                boolean nearTop = Math.abs(y - frame.top) < grab, nearBottom = Math.abs(y - frame.bottom) < grab;
                // A corner needs a vertical and a horizontal edge both near; the opposite corner
                // stays fixed as the anchor.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    touchMode = 2;
                    anchorX = nearLeft ? frame.right : frame.left;
                    anchorY = nearTop ? frame.bottom : frame.top;
                } else {
                    touchMode = frame.contains(x, y) ? 1 : 0;
                }
                // The parent may intercept again when the touch hits neither a corner nor the
                // frame.
                getParent().requestDisallowInterceptTouchEvent(touchMode != 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Clamped so the frame stays on the bitmap: with frame.left at 10, a drag of
                    // -30 moves only -10.
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (touchMode == 2) {
                    float px = Math.max(0, Math.min(bitmap.getWidth(), x)), py = Math.max(0, Math.min(bitmap.getHeight(), y));
                    // Finger held on the bitmap, side kept at least grab; in SQUARE mode the
                    // shorter side wins.
                    float w = Math.max(grab, Math.abs(px - anchorX)), h = Math.max(grab, Math.abs(py - anchorY));
                    if (cropMode == CropMode.SQUARE) w = h = Math.min(w, h);
                    // The frame sits on whichever side of the anchor the finger is, so dragging
                    // past the anchor flips it.
                    float fx = px < anchorX ? anchorX - w : anchorX, fy = py < anchorY ? anchorY - h : anchorY;
                    frame.set(fx, fy, fx + w, fy + h);
                    // Trims the frame where the grab minimum pushed it past the bitmap's edge.
                    frame.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the gesture.
                touchMode = 0;
        }
        // Updated on every event, down included, so the first move's delta counts from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
