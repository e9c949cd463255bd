// Stand-in for the map SDK's shared interpolator for card slide animations.
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class InterpolatorProvider {
    private static final InterpolatorProvider INSTANCE = new InterpolatorProvider();
    private final Interpolator interpolator = new DecelerateInterpolator();

    public static InterpolatorProvider getInstance() {
        return INSTANCE;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }
}
