// Stand-in for the navigation SDK's trace helper (com.didi.hawiinav.common.utils.TraceUtils):
// events go to the Omega stand-in.
package com.didi.hawiinav.common.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class TraceUtils {
    private TraceUtils() {
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
