// Stand-in for the safety SDK's service (com.didi.sdk.business.core.safety.api.SafetyBusinessService):
// the SDK would float its guard icon over the page; here the page and the icon's place are kept.
package com.didi.sdk.business.core.safety.api;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class SafetyBusinessService {
    private static final SafetyBusinessService INSTANCE = new SafetyBusinessService();

    private final Map<Activity, SafetyBusinessServiceProvider.GuardIcon.LocationProvider> attached =
            new WeakHashMap<>();

    private SafetyBusinessService() {
    }

    public static SafetyBusinessService getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Activity activity,
            SafetyBusinessServiceProvider.GuardIcon.LocationProvider location) {
        if (activity != null) {
            attached.put(activity, location);
        }
    }

    public synchronized void detach(Activity activity) {
        attached.remove(activity);
    }

    /** Where the icon is on the page, or null when the page has none. */
    public synchronized SafetyBusinessServiceProvider.GuardIcon.LocationProvider getLocation(Activity activity) {
        return attached.get(activity);
    }
}
