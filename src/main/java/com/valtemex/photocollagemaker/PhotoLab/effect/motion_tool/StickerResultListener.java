/*
 * Receives the extraction result. When a sticker came back, it stores the sticker and its position
 * in the activity, seeds the offsets from that position, sets hasImage so renderCollage will draw,
 * and triggers the first render. A null sticker changes nothing, so the preview stays the plain
 * image.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool;

import android.graphics.Bitmap;
import android.graphics.Color;

import unnamed.OnStickerExtractedListener;

public class StickerResultListener implements OnStickerExtractedListener {
    public final LayoutReadyListener listener;

    public StickerResultListener(LayoutReadyListener l) {
        this.listener = l;
    }

    @Override
    public void onStickerExtracted(Bitmap stickerResult, Bitmap originalImage, int x, int y) {
        if (stickerResult != null) {
            this.listener.owner.stickerBitmap = stickerResult;
            this.listener.owner.centerX = x;
            this.listener.owner.centerY = y;
            this.listener.owner.offsetX = x;
            this.listener.owner.offsetY = y;
            this.listener.owner.hasImage = true;

            int defaultColor = this.listener.owner.pendingColor;
            Color.parseColor("#FFFFFF");

            this.listener.owner.updateCollage(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
}
