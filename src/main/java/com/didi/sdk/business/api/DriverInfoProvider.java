package com.didi.sdk.business.api;

/** Another name for {@link DriverInfo}. */
public final class DriverInfoProvider {
    private DriverInfoProvider() {
    }

    public static DriverInfo getInstance() {
        return DriverInfo.getInstance();
    }
}
