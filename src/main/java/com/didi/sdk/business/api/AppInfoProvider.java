package com.didi.sdk.business.api;

/** Static access to {@link AppInfo}. */
public final class AppInfoProvider {
    private AppInfoProvider() {
    }

    public static AppInfo getInstance() {
        return AppInfo.getInstance();
    }

    public static AppInfo get() {
        return AppInfo.getInstance();
    }

    public static AppInfo context() {
        return AppInfo.getInstance();
    }
}
