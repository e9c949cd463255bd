package com.didi.sdk.business.api;

/** Another name for {@link DriverInfo}. */
public final class UserProvider {
    private UserProvider() {
    }

    public static DriverInfo getInstance() {
        return DriverInfo.getInstance();
    }
}
