package com.didi.sdk.business.api;

/** Another name for {@link DriverInfo}. */
public final class DriverAccount {
    private DriverAccount() {
    }

    public static DriverInfo getInstance() {
        return DriverInfo.getInstance();
    }
}
