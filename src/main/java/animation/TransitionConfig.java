/*
 * Holds one fixed set of animation parameters: two interpolators, a start offset, keyframes, a
 * value range, duration, delay and repeat settings. The constructor assigns each argument to a
 * public final field unchanged and checks nothing, so callers read the fields directly.
 */
package animation;

import android.view.animation.Interpolator;

/** Transition configuration. */
public class TransitionConfig {

    public final Interpolator primaryInterpolator;

    public final Interpolator secondaryInterpolator;

    public final float startOffset;

    public final int[] keyframes;

    public final float minValue;

    public final float maxValue;

    public final int durationMillis;

    public final int delayMillis;

    public final int repeatCount;

    public final int repeatMode;

    public TransitionConfig(Interpolator primaryInterpolator,
                            Interpolator secondaryInterpolator,
                            float startOffset,
                            int[] keyframes,
                            float minValue,
                            float maxValue,
                            int durationMillis,
                            int delayMillis,
                            int repeatCount,
                            int repeatMode) {
        this.primaryInterpolator = primaryInterpolator;
        this.secondaryInterpolator = secondaryInterpolator;
        this.startOffset = startOffset;
        // Stores the caller's array reference, so the final field cannot be reassigned but later
        // writes to that array's elements are visible through this config.
        this.keyframes = keyframes;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.repeatCount = repeatCount;
        this.repeatMode = repeatMode;
    }
}
