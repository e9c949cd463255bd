/*
 * Interpolator driven by a lookup table spread evenly over 0 to 1; inputs between two entries
 * blend them linearly, and inputs outside the range clamp to exactly 0 or 1.
 */
package animation.util;

import android.view.animation.Interpolator;

/**
 * 用查表法代替运行时计算.
 * <p>
 * Interpolates linearly between the two table values surrounding the input.
 */
public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        // The table needs at least two entries; with one, step becomes infinite and the lookup
        // index goes negative.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Example with 5 entries (step 0.25) and input 0.6: position 2, quantized 0.5, weight 0.4,
        // result values[2] + 0.4 × (values[3] − values[2]).
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
