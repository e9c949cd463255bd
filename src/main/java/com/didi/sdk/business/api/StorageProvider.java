package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class StorageProvider {
    private StorageProvider() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
