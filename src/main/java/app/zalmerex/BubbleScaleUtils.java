package app.zalmerex;

/**
 * How close (as a fraction of the screen width) two bubbles may come before they count as near;
 * the more the map was zoomed or dragged (times), the smaller the fraction.
 */
public final class BubbleScaleUtils {

    private static final float[] SCALES = {0.15f, 0.1f, 0.08f, 0.05f};

    private BubbleScaleUtils() {
    }

    public static float getScale(int times) {
        if (times <= 0) {
            return SCALES[0];
        }
        return times < SCALES.length ? SCALES[times] : SCALES[SCALES.length - 1];
    }
}
