// Stand-in for the map setting SDK's switch (com.didi.map.setting.sdk.MapSettings): whether the map
// settings are turned off for this app (they are on unless the host turns them off).
package com.didi.map.setting.sdk;

public final class MapSettings {
    private static volatile boolean disabled;

    private MapSettings() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }
}
