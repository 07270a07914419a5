package com.evbenex.saturation;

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
 * Previews saturation with a colour filter, so the image pixels are left as they are.
 */
class SaturationView extends AppCompatImageView {

    public float saturation;
    public fy0<Float> saturationSubject;

    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run in the constructor: setSaturation pushes into saturationSubject, which is null
        // until this runs.
        setupPipeline();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    // Turns each pushed saturation value into a colour filter and applies it to the image.
    public final void setupPipeline() {
        saturationSubject = fy0.v();
        saturationSubject
                .g(0L, TimeUnit.MILLISECONDS)
                .i()
                .s(
                        new hy<Float, cq0<ColorMatrixColorFilter>>() {
                            @Override
                            public cq0<ColorMatrixColorFilter> a(Float matrixModifier) {
                                return filterFor(SaturationView.this, matrixModifier);
                            }
                        })
                .r(h91.b())
                .m(l2.a())
                .o(
                        new aj<ColorMatrixColorFilter>() {
                            @Override
                            public void a(ColorMatrixColorFilter colorFilter) {
                                setColorFilter(colorFilter);
                            }
                        });
    }

    public void setSaturation(float saturation) {
        // The input is a percentage. The fragment sends 0..100, which is stored as 0..1; for
        // example, 100 becomes 1.0.
        this.saturation = saturation / 100f;
        saturationSubject.d(this.saturation);
    }

    /**
     * Returns the 0..1 factor, not the value passed to setSaturation.
     */
    public float getSaturation() {
        return saturation;
    }

    public final vp0<ColorMatrixColorFilter> createFilterObservable(float matrixModifier) {
        return vp0.l(buildColorFilter(matrixModifier));
    }

    public final ColorMatrixColorFilter buildColorFilter(float matrixModifier) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // A factor of 0 gives greyscale and 1 leaves the colours unchanged.
        colorMatrix.setSaturation(matrixModifier);

        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static vp0 filterFor(SaturationView siv, float matrixModifier) {
        return siv.createFilterObservable(matrixModifier);
    }
}
