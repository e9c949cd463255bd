package com.didi.sdk.foundation.map;

import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.foundation.map.navi.NaviStatusHolder;

/**
 * Keeps the map configuration handed to the map service, so the map pieces read the same config.
 */
public final class MapHelper {

    private static volatile MapConfig config;

    private MapHelper() {
    }

    public static void setConfig(MapConfig mapConfig) {
        config = mapConfig;
    }

    public static MapConfig getConfig() {
        return config;
    }

    /** Drops the map state: the navigation in progress ends; the config stays. */
    public static void reset() {
        NaviStatusHolder.getInstance().setNavigating(false);
    }
}
