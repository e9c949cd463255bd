package com.didi.sdk.business.api;

/** Older name of {@link ConfigManager}. */
public final class ToggleApi {
    private ToggleApi() {
    }

    public static ConfigManager getInstance() {
        return ConfigManager.getInstance();
    }
}
