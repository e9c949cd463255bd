package com.didi.sdk.business.api;

/** Store type handed out by {@link StorageManager}. */
public final class KeyValueStorage {
    private KeyValueStorage() {
    }

    public interface Store extends StorageApi.Store {
    }
}
