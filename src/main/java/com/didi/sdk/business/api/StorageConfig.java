package com.didi.sdk.business.api;

import android.app.Application;

/** How the key-value storage is set up: app, debug flag, kind of storage (1 prefs, 2 MMKV). */
public final class StorageConfig {
    private final Application app;
    private final boolean debuggable;
    private final int storageType;
    private final boolean logEnabled;

    public StorageConfig(Application app, boolean debuggable, int storageType, boolean logEnabled) {
        this.app = app;
        this.debuggable = debuggable;
        this.storageType = storageType;
        this.logEnabled = logEnabled;
    }

    public Application getApp() {
        return app;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public int getStorageType() {
        return storageType;
    }
}
