package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class StorageFactory {
    private StorageFactory() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
