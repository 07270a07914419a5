/*
 * Shows an image with a live saturation filter. setSaturation stores the value scaled down by one
 * hundred and pushes it into a subject. The pipeline built in the constructor turns each new value
 * into a ColorMatrixColorFilter and sets it on the view on the main thread. getSaturation returns
 * the last stored factor, not the filter currently drawn.
 */
package com.evbenex.saturation;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

class SaturationView extends AppCompatImageView {

    /**
     * A factor from 0 for grayscale to 1 for unchanged colours, for inputs from 0 to 100.
     */
    public float saturation;
    public PublishSubject<Float> saturationSubject;

    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupPipeline();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    // Turns each pushed saturation value into a colour filter and applies it to the image.
    public final void setupPipeline() {
        saturationSubject = PublishSubject.create();
        // distinctUntilChanged skips a rebuild when the same factor arrives twice in a row, and
        // switchMap keeps only the filter for the latest value. observeOn moves setColorFilter
        // onto the main thread, where view changes are made.
        saturationSubject
                .debounce(0L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(
                        new Function<Float, ObservableSource<ColorMatrixColorFilter>>() {
                            @Override
                            public ObservableSource<ColorMatrixColorFilter> apply(Float matrixModifier) {
                                return filterFor(SaturationView.this, matrixModifier);
                            }
                        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ColorMatrixColorFilter>() {
                            @Override
                            public void accept(ColorMatrixColorFilter colorFilter) {
                                setColorFilter(colorFilter);
                            }
                        });
    }

    public void setSaturation(float saturation) {
        // For example, 65 becomes 0.65. The field is set before onNext, so getSaturation already
        // reports the new factor before the filter is applied.
        this.saturation = saturation / 100f;
        saturationSubject.onNext(this.saturation);
    }

    public float getSaturation() {
        return saturation;
    }

    public final Observable<ColorMatrixColorFilter> createFilterObservable(float matrixModifier) {
        return Observable.just(buildColorFilter(matrixModifier));
    }

    /**
     * ColorMatrix.setSaturation gives the identity matrix for 1 and removes all colour for 0.
     */
    public final ColorMatrixColorFilter buildColorFilter(float matrixModifier) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(matrixModifier);

        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static Observable<ColorMatrixColorFilter> filterFor(SaturationView siv, float matrixModifier) {
        return siv.createFilterObservable(matrixModifier);
    }
}
