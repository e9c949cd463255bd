package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class PrefsManager {
    private PrefsManager() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
