// Stand-in for the kf pay SDK's tracking helper: events go to Omega.
package com.kf.universal.base.omega;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class OmegaUtils {
    private OmegaUtils() {
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        Omega.trackEvent(eventId, params);
    }
}
