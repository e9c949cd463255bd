package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the locations handed to navigation and reports the count to Omega when navigation ends.
 */
public class LocOutToNavOmegaUtils {
    private static int count;

    public static synchronized void onLocationOut() {
        count++;
    }

    public static synchronized void report() {
        Map<String, Object> data = new HashMap<>();
        data.put("count", count);
        Omega.trackEvent("map_locsdk_loc_out_to_nav", data);
    }

    public static synchronized void reset() {
        count = 0;
    }
}
