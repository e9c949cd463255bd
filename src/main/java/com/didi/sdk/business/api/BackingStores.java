package com.didi.sdk.business.api;

/** Store type handed out by {@link StorageManager}. */
public final class BackingStores {
    private BackingStores() {
    }

    public interface BackingStore extends StorageApi.Store {
    }
}
