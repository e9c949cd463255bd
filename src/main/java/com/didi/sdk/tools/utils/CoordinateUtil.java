package com.didi.sdk.tools.utils;

/** A coordinate is valid when it is within range and not (0, 0). */
public final class CoordinateUtil {

    private CoordinateUtil() {
    }

    public static boolean isValid(double lat, double lng) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return false;
        }
        if (lat == 0d && lng == 0d) {
            return false;
        }
        return lat >= -90d && lat <= 90d && lng >= -180d && lng <= 180d;
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        return isValid(lat, lng);
    }
}
