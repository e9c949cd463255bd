package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class KvStorage {
    private KvStorage() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }
}
