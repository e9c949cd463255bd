package com.didi.sdk.business.api;

/** Another name for {@link StorageManager}. */
public final class StorageService {
    private StorageService() {
    }

    public static StorageManager getInstance() {
        return StorageManager.getInstance();
    }

    public interface Storage extends StorageApi.Store {
    }
}
