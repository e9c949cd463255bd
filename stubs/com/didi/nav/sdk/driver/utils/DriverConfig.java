// Stands in for the nav SDK's driver config (com.didi.nav.sdk.driver.utils.DriverConfig): whether
// the navigation runs in local mode (the app's own settings instead of the SDK's).
package com.didi.nav.sdk.driver.utils;

public class DriverConfig {

    private static final DriverConfig INSTANCE = new DriverConfig();

    private volatile boolean localMode;

    public static DriverConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }
}
