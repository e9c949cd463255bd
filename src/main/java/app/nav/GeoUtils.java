/*
 * Checks and measures map points given in degrees, formats distance labels and lazily supplies a
 * fallback point. distanceBetween unpacks two LatLng values into distanceMeters, and
 * isValidLocation reduces a fix to isValidCoordinate.
 */
package app.nav;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Locale;

public class GeoUtils {

    public static final double PI = 3.14159265358979323846;

    /**
     * Planar approximation: the radius runs linearly from 6378137 at latitude 0 to 6356725 at
     * latitude 90, and the east-west span is scaled by cos of the first point's latitude.
     */
    public static double distanceMeters(double lng1, double lat1, double lng2, double lat2) {
        double lat1Rad = lat1 * PI / 180;
        double radius = 6356725 + 21412 * (90 - lat1) / 90;
        double dx = (lng2 * PI / 180 - lng1 *PI / 180) * (Math.cos(lat1Rad) * radius);
        double dy = (lat2 * PI / 180 - lat1Rad) * radius;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double distanceBetween(LatLng path1, LatLng path2) {
        double lng1 = path1.longitude;
        double lat1 = path1.latitude;
        double lng2 = path2.longitude;
        double lat2 = path2.latitude;
        return distanceMeters(lng1, lat1, lng2, lat2);
    }

    /**
     * Point (0, 0) within 1e-6 is rejected, as is anything beyond ±90 latitude or ±180 longitude;
     * the bounds themselves pass.
     */
    public static boolean isValidCoordinate(double lat, double lng) {
        return !(GeoMath.approxEquals(lat, 0) && GeoMath.approxEquals(lng, 0))
                && !(lng > 180)
                && !(lat > 90)
                && !(lng < -180)
                && !(lat < -90);
    }

    public static boolean isValidLocation(DIDILocation location) {
        return location != null && isValidCoordinate(location.getLatitude(),
                                                     location.getLongitude());
    }

    /**
     * Returns {number, unit}: 800 gives {"800", "米"}; from 1000 up, distance / 100 drops two
     * digits, so 2350 gives {"2.3", "公里"} and 2049 gives {"2", "公里"}.
     */
    public static String[] formatDistance(final int distance) {
        String[] dis = new String[2];

        StringBuilder distanceText = new StringBuilder();
        if (distance < 1000) {
            distanceText.append(String.valueOf(distance));
            dis[1] = "米";
        } else {
            // 如果超出1000，则算出千米
            float tmp = distance / 100;
            // 如果最后一位为0，如2.0
            if (Math.round(tmp) % 10 == 0) {
                distanceText.append(String.valueOf(Math.round(tmp) / 10));
            } else {
                distanceText.append(String.format(Locale.CHINA, "%.1f", Math.round(tmp) * 1.0 / 10));
            }
            dis[1] = "公里";
        }
        dis[0] = distanceText.toString();
        return dis;
    }

    /**
     * Public and mutable; getDefaultLocation only fills it while null.
     */
    public static LatLng defaultLocation;

    public static LatLng getDefaultLocation() {
        if (defaultLocation == null) {
            // 北京
            defaultLocation = new LatLng(40.067439, 116.274998);
        }

        return defaultLocation;
    }
}
