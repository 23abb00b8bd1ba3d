/*
 * Maps animation progress to a damped cosine around 1, so a view overshoots its end value and
 * settles.
 */
package animation;

import android.view.animation.Interpolator;

/**
 * A damped bounce: the value overshoots 1 and settles on it, the swings shrinking with amplitude
 * and coming at the given frequency.
 */
public class BounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 − e^(−t/amplitude)·cos(frequency·t): at t=0 it gives 0, and as t grows the
        // exponential shrinks and the result nears 1.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
