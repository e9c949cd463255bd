package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking of the common-address card (home/company item clicks).
 */
public final class AddressTrack {
    private AddressTrack() {
    }

    public static void trackClick(String addressKind, String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", addressKind);
        params.put("action", action);
        Omega.trackEvent("poi_common_address_ck", params);
    }
}
