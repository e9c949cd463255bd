package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.AppState;
import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.StorageManager;

/** Context, storage, logging and foreground state for the foundation tools. */
public final class FoundationApi {

    private FoundationApi() {
    }

    public static Context getContext() {
        return ContextProvider.getInstance().getAppContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /** The key-value store kept in the app's preferences file of that name. */
    public static StorageApi.KeyValueStore getStore(String name) {
        return StorageManager.getInstance().getStore(name);
    }

    public static void registerForegroundListener(AppStateApi.ForegroundStateListener listener) {
        AppState.getInstance().addForegroundStateListener(listener);
    }

    public static void logInfo(String msg) {
        AppLog.getLogger().info(msg);
    }

    public static void logWarning(String msg, Throwable t) {
        AppLog.getLogger().warn(msg + " " + t);
    }

    public static void logError(String msg, Throwable t) {
        AppLog.getLogger().error(msg, t);
    }
}
