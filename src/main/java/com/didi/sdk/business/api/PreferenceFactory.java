package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class PreferenceFactory {
    private PreferenceFactory() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
