/*
 * Spherical-earth helpers: great-circle distance in meters by the spherical law of cosines, plus
 * exact and tolerance-based comparison of LatLng points.
 */
package app.departure;

import com.didi.common.map.model.LatLng;

public class GeoUtil {
    public static double DEG_TO_RAD = 0.01745329252;     //Math.PI / 180
    public static double EARTH_RADIUS = 6370693.5;

    /**
     * Each point is given longitude first, then latitude; the result is EARTH_RADIUS times the
     * central angle.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double cos = Math.sin(lat1 * DEG_TO_RAD) * Math.sin(lat2 * DEG_TO_RAD)
                + Math.cos(lat1 * DEG_TO_RAD) * Math.cos(lat2 * DEG_TO_RAD) * Math.cos(lng1 * DEG_TO_RAD - lng2 * DEG_TO_RAD);
        // 防止浮点误差超出acos定义域
        if (cos > 1.0) {
            cos = 1.0;
        } else if (cos < -1.0) {
            cos = -1.0;
        }
        return EARTH_RADIUS * Math.acos(cos);
    }

    public static boolean isDoubleEqual(double x, double y) {
        // The tolerance is the float 0.00001 degrees, so a difference of 0.000005 counts as equal
        // and a difference of 0.00002 does not.
        return Math.abs(x - y) <= 0.00001f;
    }

    public static boolean isSameLatLng(LatLng src, LatLng dst) {
        if (src == null || dst == null) return false;
        if (src.latitude == dst.latitude && src.longitude == dst.longitude) {
            return true;
        }
        return false;
    }

    public static boolean isNearLatLng(LatLng src, LatLng dst) {
        if (src == null || dst == null) return false;
        if (isDoubleEqual(src.latitude, dst.latitude)
                && isDoubleEqual(src.longitude, dst.longitude)) {
            return true;
        }
        return false;
    }
}
