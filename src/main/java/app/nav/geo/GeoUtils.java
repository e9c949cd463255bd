/*
 * Angle helpers for map headings that work across the 360-degree wrap.
 */
package app.nav.geo;

import com.didi.map.outer.model.LatLng;

public class GeoUtils {

    public static float computeHeading(LatLng prev, LatLng curr) {
        if (prev == null || curr == null) {
            return 0f;
        }

        // atan2 of the latitude change over the longitude change, turned by 90 minus: due north
        // gives 0, due east gives 90, due west gives -90.
        double deg = Math.atan2(curr.latitude - prev.latitude,
                curr.longitude - prev.longitude) / Math.PI * 180.0;

        return (float) (90 - deg);
    }

    public static float unwrapAngle(float angle, float refLastAngle) {
        float newHeading = refLastAngle;
        if (angle - refLastAngle > 180) newHeading += 360f;
        return newHeading;
    }

    public static float angleDelta(float angle1, float angle2) {
        float deltaAngle = angle1 - angle2;
        // Each side is corrected once: 10 - 350 = -340 becomes 20.
        if (deltaAngle < -180) {
            deltaAngle += 360;
        }
        if (deltaAngle > 180) {
            deltaAngle -= 360;
        }
        return deltaAngle;
    }
}
