package app.tracking.support;

/**
 * Helpers for working with numeric precision.
 */
public class NumberUtils {

    /**
     * Scale a floating point number by a power of ten.
     *
     * @param value the value to scale
     * @param precision how many decimal places to shift
     * @return scaled value truncated to an int
     */

    public static int scaleToInt(float value, int precision) {
        // The cast truncates toward zero, e.g. 1.239f at precision 2 gives 123, and -1.5 at
        // precision 0 gives -1.
        return (int) (value * Math.pow(10, precision));
    }

    /**
     * Scale a floating point number by a power of ten.
     *
     * @param value the value to scale
     * @param precision how many decimal places to shift
     * @return scaled value truncated to an int
     */
    public static int scaleToInt(double value, int precision) {
        // The double product is cast the same way; values beyond int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE.
        return (int) (value * Math.pow(10, precision));
    }
}
