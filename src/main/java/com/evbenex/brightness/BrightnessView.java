package com.evbenex.brightness;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.TimeUnit;

import unnamed.aj;
import unnamed.cq0;
import unnamed.fy0;
import unnamed.h91;
import unnamed.hy;
import unnamed.l2;
import unnamed.vp0;

/**
 * Image view whose colour filter follows the latest value pushed through setBrightness.
 */
class BrightnessView extends AppCompatImageView {

    public fy0<Float> mBrightnessSubject;
    public float brightness;

    public BrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPipeline();
    }

    public final void initPipeline() {
        // The pipeline is built once, from the constructor. Until then, setBrightness would find a
        // null subject.
        mBrightnessSubject = fy0.v();
        mBrightnessSubject
                .g(0, TimeUnit.MILLISECONDS)

                .i()

                // construct an observable with the filter
                .s(new hy<Float, cq0<ColorMatrixColorFilter>>() {
                    @Override
                    public cq0<ColorMatrixColorFilter> a(Float gamma) {
                        return toFilterObservable(gamma);
                    }
                })

                .r(h91.b())

                .m(l2.a())

                // show on an UI
                .o(
                        new aj<ColorMatrixColorFilter>() {
                            @Override
                            public void a(ColorMatrixColorFilter colorFilter) {
                                setColorFilter(colorFilter);
                            }
                        }
                );
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public final vp0<ColorMatrixColorFilter> toFilterObservable(float gamma) {
        return vp0.l(createColorFilter(gamma));
    }

    public final ColorMatrixColorFilter createColorFilter(float gamma) {
        ColorMatrix cm = new ColorMatrix();
        // The fifth column adds an offset to R, G and B and leaves alpha alone. ColorMatrix
        // offsets use the 0–255 channel scale, so a gamma of 50 adds 50 to every colour channel
        // and results are clamped.
        cm.set(new float[]{
                1, 0, 0, 0, gamma,
                0, 1, 0, 0, gamma,
                0, 0, 1, 0, gamma,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(cm);
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        // The value is stored before it is emitted, so getBrightness returns it even before the
        // filter reaches the view.
        this.brightness = brightness;
        mBrightnessSubject.d(brightness);
    }
}
