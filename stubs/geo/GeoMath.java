// Stand-in for the geo SDK's GeoMath: bearings, distances and offsets on the sphere.
package geo;

import com.didi.map.outer.model.LatLng;

public final class GeoMath {
    /** Initial bearing from one point to another, degrees clockwise from north in [0, 360). */
    public static float calculateBearing(LatLng from, LatLng to) {
        return (float) bearing(from.longitude, from.latitude, to.longitude, to.latitude);
    }

    public static double bearing(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
    private static final double EARTH_RADIUS = 6371000;

    /** Great-circle distance in meters. */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    /** Signed turn from one bearing to another, degrees in (-180, 180]. */
    public static double angleDiff(double from, double to) {
        double d = ((to - from) % 360 + 360) % 360;
        return d > 180 ? d - 360 : d;
    }

    /** Unsigned angle between two bearings, degrees in [0, 180]. */
    public static double angleBetween(double a, double b) {
        return Math.abs(angleDiff(a, b));
    }

    /** The point east/north meters away: {lng, lat}. */
    public static double[] offset(double lng, double lat, double east, double north) {
        double dLat = Math.toDegrees(north / EARTH_RADIUS);
        double dLng = Math.toDegrees(east / (EARTH_RADIUS * Math.cos(Math.toRadians(lat))));
        return new double[]{lng + dLng, lat + dLat};
    }
}
