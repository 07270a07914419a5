/*
 * Runs one-time setup once the zoomable center image has been laid out. It unregisters itself,
 * builds the preview from the source bitmap, copies the center view's display matrix onto the main
 * image, shows the progress bar with a ProgressTimer, and starts StickerExtractTask, whose result
 * reaches the activity through StickerResultListener.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import unnamed.StickerExtractTask;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MotionEffectActivity owner;
    public final ProgressBar progressBar;

    public LayoutReadyListener(MotionEffectActivity act, ProgressBar progress) {
        this.owner = act;
        this.progressBar = progress;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removing the listener first keeps later layout passes from repeating the setup; the
            // non-deprecated method name exists from Jelly Bean on.
            this.owner.centerImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.owner.centerImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        if (this.owner.layoutInitCount == 0) {
            this.owner.scaledBitmap = Bitmap.createScaledBitmap(MotionEffectActivity.sourceBitmap,
                    MotionEffectActivity.sourceBitmap.getWidth(),
                    MotionEffectActivity.sourceBitmap.getHeight(), true);
            this.owner.previewBitmap = this.owner.scaledBitmap;

            this.owner.mainImageView.setImageBitmap(this.owner.previewBitmap);
            // The matrix is read only after layout, so the main image gets the same fit-to-screen
            // placement as the center view.
            this.owner.imageMatrix = this.owner.centerImageView.getImageViewMatrix();
            this.owner.layoutInitCount++;
            this.owner.mainImageView.setImageMatrix(this.owner.imageMatrix);

            if (this.owner.baseMatrix == null) {
                this.owner.baseMatrix = this.owner.imageMatrix;
            }

            this.progressBar.setVisibility(View.VISIBLE);
            new ProgressTimer(this, 21000, 1000).start();

            new StickerExtractTask(new StickerResultListener(this),
                    owner,
                    progressBar).execute();
        }
    }
}
