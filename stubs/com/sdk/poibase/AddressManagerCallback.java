// Stand-in for the POI SDK (com.sdk.poibase): the host's hook into the address page's manager.
package com.sdk.poibase;

public interface AddressManagerCallback {
    /** Asked when the user must sign in first (at lat/lng, from the app packageName); none by default. */
    default void update(android.app.Activity activity, double lat, double lng, String packageName) {
    }
}
