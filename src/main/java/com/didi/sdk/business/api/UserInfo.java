package com.didi.sdk.business.api;

/** Another name for {@link DriverInfo}. */
public final class UserInfo {
    private UserInfo() {
    }

    public static DriverInfo instance() {
        return DriverInfo.getInstance();
    }
}
