package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class CacheManager {
    private CacheManager() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
