package app.zalmerex;

import com.didi.common.map.model.LatLng;

/**
 * Point comparisons on the map.
 */
public final class LocationUtils {

    /** Points closer than this (degrees) are the same point. */
    public static final double EPSILON = 1e-6;

    private LocationUtils() {
    }

    public static boolean isEqual(LatLng a, LatLng b) {
        return a != null && b != null
                && Math.abs(a.latitude - b.latitude) < EPSILON
                && Math.abs(a.longitude - b.longitude) < EPSILON;
    }

    public static boolean isSameLatLng(LatLng a, LatLng b) {
        return isEqual(a, b);
    }
}
