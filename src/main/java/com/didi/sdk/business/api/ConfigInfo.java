package com.didi.sdk.business.api;

/** The app's config for push (one shared instance). */
public final class ConfigInfo {

    private static final ConfigInfo INSTANCE = new ConfigInfo();

    private ConfigInfo() {
    }

    public static ConfigInfo getInstance() {
        return INSTANCE;
    }
}
