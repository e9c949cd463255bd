package com.didi.sdk.business.api;

/** Runtime facts of the app; see {@link AppInfo}. */
public final class AppRuntime {
    private AppRuntime() {
    }

    public static AppInfo getInstance() {
        return AppInfo.getInstance();
    }
}
