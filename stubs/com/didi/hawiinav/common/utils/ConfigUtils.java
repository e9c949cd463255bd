// Stand-in for the navigation SDK's config switches (com.didi.hawiinav.common.utils.ConfigUtils).
package com.didi.hawiinav.common.utils;

public final class ConfigUtils {
    public static volatile boolean flpSwitchOn = true;

    private ConfigUtils() {
    }

    public static boolean isFlpSwitchOn() {
        return flpSwitchOn;
    }
}
