package animation;

import android.view.animation.Interpolator;

/**
 * Interpolate to piecewise linear function defined by specified key values. X-axis is assumed to be normalized [0..1].
 * Note that input (x) values equal or less than 0.0 return 0.0 and values equal or greater 1.0 return 1.0.
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    /**
     * Key values sampled at evenly spaced inputs; at least two are needed so step stays finite.
     */
    public final float[] values;

    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        step = 1F / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1F) {
            return 1F;
        } else if (input <= 0F) {
            return 0F;
        } else {
            // With five values step is 0.25; input 0.6 gives index 2 and fraction (0.6 - 0.5) /
            // 0.25 = 0.4. The min keeps index + 1 inside the array.
            int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
            return values[index] + (input - index * step) / step * (values[index + 1] - values[index]);
        }
    }
}
