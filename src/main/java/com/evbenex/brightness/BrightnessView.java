/*
 * Image view that previews a brightness change with a color filter instead of altering its bitmap.
 * setBrightness stores the value and pushes it into a subject. The pipeline built in the
 * constructor drops repeated values, turns each remaining value into a ColorMatrixColorFilter and
 * applies it on the main thread.
 */
package com.evbenex.brightness;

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

class BrightnessView extends AppCompatImageView {

    /**
     * Receives every value from setBrightness; it is created and subscribed once, in initPipeline,
     * during construction.
     */
    public PublishSubject<Float> mBrightnessSubject;
    public float brightness;

    public BrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPipeline();
    }

    public final void initPipeline() {
        mBrightnessSubject = PublishSubject.create();
        // With a zero timeout, debounce still delivers through a scheduler and drops a value
        // superseded before it fires. distinctUntilChanged then skips a value equal to the
        // previous one, and switchMap abandons any pending filter when a newer value arrives.
        mBrightnessSubject
                .debounce(0, TimeUnit.MILLISECONDS)

                .distinctUntilChanged()

                // construct an observable with the filter
                .switchMap(new Function<Float, ObservableSource<ColorMatrixColorFilter>>() {
                    @Override
                    public ObservableSource<ColorMatrixColorFilter> apply(Float gamma) {
                        return toFilterObservable(gamma);
                    }
                })

                .subscribeOn(Schedulers.computation())

                .observeOn(AndroidSchedulers.mainThread())

                // show on an UI
                .subscribe(
                        new Consumer<ColorMatrixColorFilter>() {
                            @Override
                            public void accept(ColorMatrixColorFilter colorFilter) {
                                // observeOn has already switched to the main thread here, which is
                                // the thread that may change a view.
                                setColorFilter(colorFilter);
                            }
                        }
                );
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public final Observable<ColorMatrixColorFilter> toFilterObservable(float gamma) {
        return Observable.just(createColorFilter(gamma));
    }

    public final ColorMatrixColorFilter createColorFilter(float gamma) {
        ColorMatrix cm = new ColorMatrix();
        // Rows are red, green, blue and alpha, and the fifth column is added to each channel. A
        // gamma of 25 turns the pixel (100, 200, 250) into (125, 225, 255) after clamping, while
        // alpha stays unchanged.
        cm.set(new float[]{
                1, 0, 0, 0, gamma,
                0, 1, 0, 0, gamma,
                0, 0, 1, 0, gamma,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Returns the last value passed to setBrightness, which the fragment reads on confirm.
     */
    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        mBrightnessSubject.onNext(brightness);
    }
}
