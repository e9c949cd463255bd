package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class StorageServiceProvider {
    private StorageServiceProvider() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
