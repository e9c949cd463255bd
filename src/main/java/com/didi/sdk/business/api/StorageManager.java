package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out the named stores ({@link StorageApi.SharedPreferencesStore}), one per name. */
public final class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();

    private final Map<String, StorageApi.SharedPreferencesStore> stores = new ConcurrentHashMap<>();

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public StorageApi.SharedPreferencesStore getStorage(String name) {
        return stores.computeIfAbsent(name, StorageApi.SharedPreferencesStore::new);
    }

    public StorageApi.SharedPreferencesStore getStore(String name) {
        return getStorage(name);
    }

    public StorageApi.SharedPreferencesStore getPrefs(String name) {
        return getStorage(name);
    }

    public StorageApi.SharedPreferencesStore open(String name) {
        return getStorage(name);
    }

    public StorageApi.SharedPreferencesStore getItem(String name) {
        return getStorage(name);
    }
}
