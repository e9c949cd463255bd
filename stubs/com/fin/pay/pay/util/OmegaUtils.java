// Stand-in for the FinPay SDK's tracking helper: events go to Omega.
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class OmegaUtils {
    private OmegaUtils() {
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params);
    }
}
