/*
 * Immutable bundle of animation settings: enter and exit interpolators, an alpha factor, a color
 * list, start and end radius, start and end color, duration and delay, all set once in the
 * constructor.
 */
package animation.util;

import android.view.animation.Interpolator;

/**
 * 配置
 */
public class AnimationConfig {
    public final Interpolator enterInterpolator;
    public final Interpolator exitInterpolator;
    public final float alphaFactor;
    /**
     * Only the reference is final; the array passed in is kept as given, so anyone holding it can
     * still change its entries.
     */
    public final int[] colors;
    public final float startRadius, endRadius;
    public final int startColor, endColor;
    /**
     * Units of duration and delay are not fixed here; they are stored exactly as passed.
     */
    public final int duration, delay;

    public AnimationConfig(Interpolator enterInterpolator, Interpolator exitInterpolator,
                           float alphaFactor, int[] colors, float startRadius, float endRadius,
                           int startColor, int endColor, int duration, int delay) {
        this.enterInterpolator = enterInterpolator;
        this.exitInterpolator = exitInterpolator;
        this.alphaFactor = alphaFactor;
        this.colors = colors;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startColor = startColor;
        this.endColor = endColor;
        this.duration = duration;
        this.delay = delay;
    }
}
