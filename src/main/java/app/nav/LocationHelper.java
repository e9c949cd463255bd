/*
 * Location helpers: two throttles keeping static timestamps, full-width text conversion, LatLng
 * validation through GeoUtils, and reads of the location manager's last known fix. getBestLocation
 * chooses between that fix and a caller's endpoint.
 */
package app.nav;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.Date;

public class LocationHelper {
    public static long lastFastRequestTime;
    public static long lastSlowRequestTime;

    /**
     * True while under 8 s have passed since the last false result; only a false result records
     * the time, so calls inside the window do not extend it. Zero or negative elapsed time counts
     * as outside.
     */
    public static boolean isWithinSlowThrottle() {
        long now = System.currentTimeMillis();
        if (0 < now - lastSlowRequestTime && now - lastSlowRequestTime < 8 * 1000) {
            return true;
        }
        lastSlowRequestTime = now;
        return false;
    }

    /**
     * Same rule as isWithinSlowThrottle, with a 1 s window and its own timestamp.
     */
    public static boolean isWithinFastThrottle() {
        long now = System.currentTimeMillis();
        if (0 < now - lastFastRequestTime && now - lastFastRequestTime < 1 * 1000) {
            return true;
        }
        lastFastRequestTime = now;
        return false;
    }

    /**
     * Maps U+3000 to a space and U+FF01 to U+FF5E onto ASCII by subtracting 65248, e.g. 65313
     * becomes 65, 'A'.
     */
    public static String toHalfWidth(String src) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    public static boolean isInvalidLatLng(LatLng point) {
        return point == null || !GeoUtils.isValidCoordinate(point.latitude, point.longitude);
    }

    public static LatLng getCurrentLatLng(Context context) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (!LocationHelper.isInvalidLatLng(latLng)) {
                return latLng;
            }
        }
        return null;
    }

    /**
     * Uses the last fix if valid and either reliable or endPos is null or invalid; otherwise
     * returns endPos, which may be null.
     */
    public static LatLng getBestLocation(Context context, LatLng endPos) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        LatLng fresh = null;
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (!isInvalidLatLng(latLng)) {
                fresh = latLng;
            }
        }
        if (fresh != null && (location!= null && location.isReliable()|| isInvalidLatLng(endPos))) {
            return fresh;
        }
        return endPos;
    }

    /**
     * Compares year, month and day in the default time zone through Date's deprecated getters.
     */
    public static boolean isSameDay(long when) {
        Date date1 = new Date(when);
        Date date2 = new Date();
        if (date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate()) {
            return true;
        }
        return false;
    }
}
