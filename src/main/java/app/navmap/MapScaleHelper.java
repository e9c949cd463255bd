/*
 * Holds process-wide display density ratios and uses them to resize bitmaps. It also turns
 * location-SDK fixes and plain coordinates into NavLocationInfo records, and sends map-usage
 * events to the tracing utility. initDensityScales must run before the bitmap methods: until then
 * both ratios stay 1.0 and each bitmap comes back unchanged. The two level bounds are not read in
 * this class.
 */
package app.navmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import navigation.NavLocationInfo;

import com.didi.hawiinav.common.utils.TraceUtils;
import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.HashMap;

public class MapScaleHelper {

    // Reference densities (320 / 480 dpi) divided by the device density; 1.0 means not initialised yet.
    public static float baseDensityScale = 1.0f;
    public static float navDensityScale = 1.0f;
    public static float sMaxNavLevel = 19.5F;
    public static float sMinNavLevel = 16.0F;

    public MapScaleHelper() {
    }

    /**
     * Each ratio is set only while it still equals 1.0, so later calls keep the first values.
     * Example: a 640 dpi screen gives a base ratio of 320/640 = 0.5 and a nav ratio of 480/640 =
     * 0.75.
     */
    public static void initDensityScales(Context context) {
        if (baseDensityScale == 1.0f) {
            baseDensityScale = 320.0f / (float) context.getResources().getDisplayMetrics().densityDpi;
        }
        if (navDensityScale == 1.0f) {
            navDensityScale = 480.0f / (float) context.getResources().getDisplayMetrics().densityDpi;
        }

    }

    public static float getBaseDensityScale() {
        return baseDensityScale;
    }

    public static float getNavDensityScale() {
        return navDensityScale;
    }

    /**
     * Divides each side by the base ratio and truncates to int. With a ratio of 0.5, a 100x60
     * bitmap becomes 200x120. When the ratio is 1.0 or the bitmap is null, the same object is
     * returned.
     */
    public static Bitmap scaleBitmapBase(Bitmap bitmap) {
        if (bitmap != null && baseDensityScale != (float) 1) {
            float newBig = baseDensityScale / (float) 1;
            int nw = (int) ((float) bitmap.getWidth() / newBig);
            int nh = (int) ((float) bitmap.getHeight() / newBig);
            return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Same approach with the nav ratio. With 0.75, a 120x90 bitmap becomes 160x120.
     */
    public static Bitmap scaleBitmapNav(Bitmap bitmap) {
        if (bitmap != null && navDensityScale != (float) 1) {
            int nw = (int) ((float) bitmap.getWidth() / navDensityScale);
            int nh = (int) ((float) bitmap.getHeight() / navDensityScale);
            return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Like scaleBitmapBase, but it also returns the input untouched when its width or height is
     * not positive.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap != null && baseDensityScale != (float) 1&& (float)bitmap.getWidth() > (float) 0 && (float)bitmap.getHeight() > (float) 0) {
            int nw = (int) ((float) bitmap.getWidth() / baseDensityScale);
            int nh = (int) ((float) bitmap.getHeight() / baseDensityScale);

            return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Always returns a new record, and a null location leaves every field at its default. Extras
     * are read with fallbacks when a key is missing: -1 for bearing, bearing confidence, static
     * status and satellite count, 0 for the road-state value, and an empty string for the
     * strategy.
     */
    public static NavLocationInfo fromDidiLocation(DIDILocation location) {
        NavLocationInfo navInfo = new NavLocationInfo();
        if (null != location) {
            navInfo.longitude = location.getLongitude();
            navInfo.latitude = location.getLatitude();
            navInfo.time = location.getTime();
            navInfo.accuracy = location.getAccuracy();
            navInfo.altitude = location.getAltitude();
            navInfo.direction = location.getDirection();
            navInfo.provider = location.getProvider();
            navInfo.velocity = location.getVelocity();
            navInfo.localTime = location.getLocalTime();
            navInfo.source = location.getSource();
            navInfo.isBeiDou = location.isBeiDou();
            Bundle bundle = location.getExtras();
            if (null != bundle) {
                float vdrBearing = bundle.getFloat("EXTRA_KEY_FLP_VDR_BEARING", -1.0F);
                float vdrBearingConfidence = bundle.getFloat("EXTRA_KEY_FLP_VDR_BEARING_CONFIDENCE", -1.0F);
                int staticStatus = bundle.getInt("EXTRA_KEY_FLP_STATIC_STATUS", -1);
                int vdrConfidence = bundle.getInt("com.didichuxing.bigdata.dp.locsdk.DIDILocation.EXTRA_KEY_FLP_VDR_CONFIDENCE_4USE", 0);
                String strategy = bundle.getString("EXTRA_KEY_FLP_STRATEGY", "");
                int satelliteNum = bundle.getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", -1);
                navInfo.flpPoint = strategy;
                navInfo.satellitesNum = satelliteNum;
                navInfo.setSmoothedDirection(vdrBearing);
                navInfo.setVdrConfidence(vdrBearingConfidence);
                navInfo.setFixType(staticStatus);
                navInfo.setRoadState(vdrConfidence);
            }
        }

        return navInfo;
    }

    /**
     * Copies only latitude and longitude, so every other field keeps its default. A null argument
     * yields a default record.
     */
    public static NavLocationInfo fromLatLng(LatLng latLng) {
        NavLocationInfo navInfo = new NavLocationInfo();
        if (null != latLng) {
            navInfo.longitude = latLng.longitude;
            navInfo.latitude = latLng.latitude;
        }

        return navInfo;
    }


    /**
     * A null operation type falls back to a fixed default name, while a null map name means
     * nothing is sent. Any Exception or Error raised while building or tracking the event is
     * printed here rather than passed to the caller.
     */
    public static void reportMapUsage(String opType, String map, String message) {
        if (opType == null) {
            opType = "HAWII_PARAMS_OP";
        }

        if (map != null) {
            try {
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("map_name", map);
                // The detail entry is optional and is left out of the event when the message is
                // null.
                if (message != null) {
                    map2.put("map_detail", message);
                }

                map2.put("platform", "Android");
                TraceUtils.trackEvent(opType, map2);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }
}
