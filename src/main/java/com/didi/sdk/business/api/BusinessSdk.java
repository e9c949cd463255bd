package com.didi.sdk.business.api;

/** The business SDK's configuration; see {@link AppInfo}. */
public final class BusinessSdk {
    private BusinessSdk() {
    }

    public static AppInfo getConfig() {
        return AppInfo.getInstance();
    }
}
