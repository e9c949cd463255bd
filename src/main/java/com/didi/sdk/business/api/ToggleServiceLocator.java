package com.didi.sdk.business.api;

/** Older name of {@link ConfigManager}. */
public final class ToggleServiceLocator {
    private ToggleServiceLocator() {
    }

    public static ConfigManager get() {
        return ConfigManager.getInstance();
    }
}
