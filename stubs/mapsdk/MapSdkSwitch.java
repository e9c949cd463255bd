// Stand-in for the map SDK's domain switch (mapsdk.MapSdkSwitch): which of the two server domains requests use.
package mapsdk;

public final class MapSdkSwitch {
    private static volatile boolean primary = true;

    private MapSdkSwitch() {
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
