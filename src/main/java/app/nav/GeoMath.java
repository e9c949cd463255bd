/*
 * Spherical helpers in radians: haversine and its inverse, the haversine of the central angle
 * between two points, Mercator y projection and its inverse, plus wrapping, clamping and tolerant
 * comparison. centralAngle yields a haversine value, so it must pass through inverseHaversine to
 * become an angle.
 */
package app.nav;

public class GeoMath {
    public static final double EARTH_RADIUS = 6371009;

    /**
     * h = 0.25 gives 2·asin(0.5) = π/3; h outside [0, 1] yields NaN.
     */
    public static double inverseHaversine(double h) {
        return 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * Returns hav(θ), not θ itself: hav(Δlat) + cos·cos·hav(Δlng).
     */
    public static double centralAngle(double lat1Rad, double lat2Rad, double dLng) {
        return haversine(lat1Rad - lat2Rad) + haversine(dLng)
                * Math.cos(lat1Rad) * Math.cos(lat2Rad);
    }

    public static double haversine(double angle) {
        double sin = Math.sin(0.5 * angle);
        return sin * sin;
    }

    public static double mercatorY(double latRad){
        return Math.log(Math.tan(latRad * 0.5 + Math.PI * 0.25));
    }

    public static double inverseMercatorY(double y){
        return  2 * Math.atan(Math.exp(y)) - Math.PI * 0.5;
    }

    /**
     * In-range values return unchanged; wrapToRange(190, -180, 180) gives -180 + 10 = -170.
     */
    public static double wrapToRange(double value, double min, double max) {
        double range = max - min;
        if (value >= min && value < max) {
            return value;
        }
        return min + positiveMod(value - min, range);
    }

    /**
     * Adding modulus lifts Java's negative remainder: positiveMod(-10, 360) is 350.
     */
    public static double positiveMod(double value, double modulus) {
        return (value % modulus + modulus) % modulus;
    }

    public static double sqrtTerm(double x) {
        return 2 * Math.sqrt(x * (1 - x));
    }

    public static double greatCircleTerm(double t1, double t2) {
        double z1 = Math.sqrt((1 - t1) * t1);
        double z2 = Math.sqrt((1 - t2) * t2);
        return 2 * (z1 + z2 - (z1 * t2 + z2 * t1) * 2);
    }

    /**
     * Equals (1 - sqrt(1 - h²)) / 2, the haversine of the angle whose sine is h, written to avoid
     * cancellation for small h.
     */
    public static double inverseHaversineApprox(double h) {
        double hSq = h * h;
        return 0.5 * hSq / (Math.sqrt(1 - hSq) + 1);
    }

    public static boolean approxEquals(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }

    public static double clamp(double value, double min, double max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
