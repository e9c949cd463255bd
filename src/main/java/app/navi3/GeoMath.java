/*
 * Spherical-earth helpers working in radians: haversine-based central angles, the Mercator
 * latitude projection, and small numeric utilities for clamping, wrapping and comparing doubles.
 */
package app.navi3;

public class GeoMath {
    /**
     * Mean earth radius in metres; multiplying a central angle in radians by it gives a surface
     * distance.
     */
    public static final double EARTH_RADIUS = 6371009;

    public static double inverseHaversine(double h) {
        return 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * Haversine of the central angle between two points, from their latitudes and the longitude
     * difference. Passing the result to inverseHaversine gives the angle itself.
     */
    public static double haversineSum(double lat1, double lat2, double lng) {
        return haversine(lat1 - lat2) + haversine(lng) * Math.cos(lat1) * Math.cos(lat2);
    }

    /**
     * Example: latitude 0 gives ln(tan(pi/4)) = 0. mercatorYToLat is the inverse mapping.
     */
    public static double mercatorLatToY(double lat) {
        return Math.log(Math.tan(0.5 * lat + Math.PI/4));
    }

    public static double mercatorYToLat(double y) {
        return 2 * Math.atan(Math.exp(y)) - Math.PI/2;
    }

    public static double haversine(double dist) {
        double sin = Math.sin(0.5 * dist);
        return sin * sin;
    }

    /**
     * Equal to (1 - sqrt(1 - x*x)) / 2, rearranged to avoid cancellation for small x. For x =
     * sin(t) with t in [-pi/2, pi/2], it gives haversine(t).
     */
    public static double halfAngleTerm(double x) {
        return 0.5 * x * x / (1.0 + Math.sqrt(1.0 - x * x));
    }

    /**
     * For x = haversine(t) with t in [0, pi], this gives sin(t).
     */
    public static double sqrtTerm(double x) {
        return 2 * Math.sqrt(x * (1 - x));
    }

    /**
     * For x = haversine(a) and y = haversine(b) with a and b in [0, pi], this equals sin(a + b),
     * because each sqrt term is half a sine and 1 - 2 * haversine is a cosine.
     */
    public static double mixTerm(double x, double y) {
        double sqrtX = Math.sqrt((1 - x) * x);
        double sqrtY = Math.sqrt((1 - y) * y);
        return 2 * (sqrtX + sqrtY - 2 * (sqrtX * y + sqrtY * x));
    }

    public static double clamp(double x, double min, double max) {
        if(x < min) {
            return min;
        }
        if(x > max) {
            return max;
        }
        return x;
    }

    /**
     * Keeps the result non-negative for positive m: (-1 % 360 + 360) % 360 = 359.
     */
    public static double positiveMod(double x, double m) {
        return (x % m + m) % m;
    }

    public static boolean approxEquals(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }

    /**
     * Example: 190 with the range [-180, 180) becomes positiveMod(370, 360) - 180 = -170.
     */
    public static double wrapToRange(double value, double minInclusive, double maxExclusive) {
        return value >= minInclusive && value < maxExclusive ? value : positiveMod(value - minInclusive, maxExclusive - minInclusive) + minInclusive;
    }
}
