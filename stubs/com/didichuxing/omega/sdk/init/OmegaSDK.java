// Stand-in for the Omega SDK's static entry (com.didichuxing.omega.sdk.init.OmegaSDK), the one
// that other SDKs look up by name: events go on to the Omega stand-in.
package com.didichuxing.omega.sdk.init;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;
import java.util.UUID;

public final class OmegaSDK {
    private static final String OMEGA_ID = UUID.randomUUID().toString();

    private OmegaSDK() {
    }

    public static void trackEvent(String eventId) {
        Omega.trackEvent(eventId);
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    /** This install's tracking id. */
    public static String getOmegaId() {
        return OMEGA_ID;
    }
}
