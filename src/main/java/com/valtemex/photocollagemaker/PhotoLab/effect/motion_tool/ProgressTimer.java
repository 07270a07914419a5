/*
 * Counts ticks in the activity's progressTicks and sets the extraction progress bar to five times
 * that count while the bar is at most 90, so it stops at 95; finishing does nothing.
 */
package com.valtemex.photocollagemaker.PhotoLab.effect.motion_tool;

import android.os.CountDownTimer;

public class ProgressTimer extends CountDownTimer {
    public final LayoutReadyListener listener;

    public ProgressTimer(LayoutReadyListener l, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = l;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.listener.owner.progressTicks++;
        if (this.listener.progressBar.getProgress() <= 90) {
            this.listener.progressBar.setProgress(this.listener.owner.progressTicks * 5);
        }
    }

    @Override
    public void onFinish() {
    }
}
