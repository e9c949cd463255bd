package com.didi.sdk.business.api;

/** App configuration as business code reads it; see {@link AppInfo}. */
public final class AppConfig {

    public static final AppInfo instance = AppInfo.getInstance();

    private AppConfig() {
    }

    public static AppInfo getInstance() {
        return instance;
    }
}
