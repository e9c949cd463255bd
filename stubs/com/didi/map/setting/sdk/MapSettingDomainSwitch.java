// Stand-in for the map settings SDK's domain switch (com.didi.map.setting.sdk.MapSettingDomainSwitch): which of the two server domains requests use.
package com.didi.map.setting.sdk;

public final class MapSettingDomainSwitch {
    private static volatile boolean primary = true;

    private MapSettingDomainSwitch() {
    }

    public static void usePrimaryDomain() {
        primary = true;
    }

    public static void useSecondaryDomain() {
        primary = false;
    }

    public static boolean isPrimaryDomain() {
        return primary;
    }
}
