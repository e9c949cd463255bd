package com.didi.hawiinav.outer.navigation;

/**
 * Which navigation server domain the route requests use: the backup one after domainToggle(true).
 */
public final class NavUrlSwitch {
    private static volatile boolean useBackupDomain;

    private NavUrlSwitch() {
    }

    public static void domainToggle(boolean useBackup) {
        useBackupDomain = useBackup;
    }

    public static boolean isBackupDomain() {
        return useBackupDomain;
    }
}
