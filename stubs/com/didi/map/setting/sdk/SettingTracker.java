// Stands in for the map-setting SDK's event tracker: counts events by name (no analytics backend).
package com.didi.map.setting.sdk;

import java.util.HashMap;
import java.util.Map;

public final class SettingTracker {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private SettingTracker() {
    }

    public static synchronized void track(String event, int value) {
        Integer old = COUNTS.get(event);
        COUNTS.put(event, (old == null ? 0 : old) + value);
    }
}
