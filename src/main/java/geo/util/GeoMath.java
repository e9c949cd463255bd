/*
 * Static coordinate helpers: a polynomial-and-sine offset applied to longitude/latitude, a planar
 * distance estimate with a 30 metre proximity test, and a replaceable time source. now() reads the
 * Clock set through setClockSource and falls back to the system clock. isPastDeadline compares
 * that time against a fixed calendar instant. The clock source is a plain static field shared by
 * every caller, including JulianDate.
 */
package geo.util;

import java.util.Calendar;

public class GeoMath {
    public static final double PI = 3.141592653589793;
    public static final double EARTH_RADIUS = 6378245.0;
    public static final double ECCENTRICITY_SQ = 0.006693421622965943;

    public static double[] shiftCoordinates(double inLongitude, double inLatitude, double unused) {
        return offsetCoordinates(inLongitude, inLatitude);
    }

    // Shifts a longitude/latitude pair by the offsets from transformLat/transformLng
    public static double[] offsetCoordinates(double inLongitude, double inLatitude) {
        double shiftedLng = inLongitude;
        double shiftedLat = inLatitude;

        // Both offsets are computed from inputs re-centred by subtracting 105 from longitude and
        // 35 from latitude. They are then scaled into degrees using the latitude-dependent radii
        // below.
        double dLat = transformLat(inLongitude - 105.0, inLatitude - 35.0);
        double dLng = transformLng(inLongitude - 105.0, inLatitude - 35.0);

        double radLat = inLatitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e² sin²(lat). Its square root and its 3/2 power give the prime-vertical and
        // meridian radius factors used in the two divisions that follow.
        magic = 1.0 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1.0 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * Math.PI);

        shiftedLat += dLat;
        shiftedLng += dLng;

        return new double[]{shiftedLng, shiftedLat};
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += 2.0 * (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) / 3.0;
        ret += 2.0 * (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) / 3.0;
        ret += 2.0 * (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += 2.0 * (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) / 3.0;
        ret += 2.0 * (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) / 3.0;
        ret += 2.0 * (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) / 3.0;
        return ret;
    }

    public static double distanceMeters(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = (lat1 * Math.PI) / 180.0;

        double rLat = 6356725.0;
        double deltaR = 21412.0;
        // The radius grows linearly from 6356725 at lat1 = 90 to 6378137 at lat1 = 0. Only the
        // first point's latitude sets both this radius and the cosine below.
        double latRadius = rLat + deltaR * (90.0 - lat1) / 90.0;

        double dLng = ((lng2 * Math.PI) / 180.0 - (lng1 * Math.PI) / 180.0) * (latRadius * Math.cos(radLat1));
        double dLat = ((lat2 * Math.PI) / 180.0 - radLat1) * latRadius;

        // Treats the two deltas as planar metres, so the result suits short distances. For
        // example, two equator points 0.001° of longitude apart give about 111 m.
        return Math.sqrt((dLng * dLng) + (dLat * dLat));
    }

    public static boolean isFarFrom(double lng1, double lat1, double lng2, double lat2) {
        // The test is strictly greater than, so points exactly 30 m apart are not far.
        double threshold = 30.0;
        return distanceMeters(lng1, lat1, lng2, lat2) > threshold;
    }

    public static Clock clockSource;

    public static void setClockSource(Clock clock) {
        clockSource = clock;
    }

    public static long now() {
        if (clockSource != null) {
            return clockSource.currentTimeMillis();
        }
        return System.currentTimeMillis();
    }

    public static boolean mockEnabled = false;

    public static void setMockEnabled(boolean enabled) {
        mockEnabled = enabled;
    }

    public static int sequence = 0;

    public static boolean isPastDeadline() {
        Calendar target = Calendar.getInstance();
        target.set(2026, Calendar.APRIL, 10, 0, 0, 0);
        Calendar current = Calendar.getInstance();
        // Uses now(), so a Clock installed with setClockSource also shifts this comparison.
        current.setTimeInMillis(now());
        return current.after(target);
    }
}
