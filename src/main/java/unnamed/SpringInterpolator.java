package unnamed;

import android.view.animation.Interpolator;

/** Overshoots and settles like a spring: amplitude sets how fast it damps, frequency how often it swings. */
public class SpringInterpolator implements Interpolator {
    public double amplitude;
    public double frequency;

    public SpringInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
