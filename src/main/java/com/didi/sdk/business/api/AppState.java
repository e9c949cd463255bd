package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceFinder;

/**
 * Foreground/background changes of the app for business code, from the registered
 * {@link AppStateApi} (state 1: foreground, 2: background). Without a provider nothing is heard.
 */
public final class AppState {

    private static final AppState INSTANCE = new AppState();

    private final Map<Object, AppStateApi.StateListener> adapters = new ConcurrentHashMap<>();

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    private void add(Object listener, AppStateApi.StateListener adapter) {
        AppStateApi api = ServiceFinder.find(AppStateApi.class).get();
        if (api == null || listener == null || adapters.putIfAbsent(listener, adapter) != null) {
            return;
        }
        api.addStateListener(adapter);
    }

    private void remove(Object listener) {
        AppStateApi.StateListener adapter = listener == null ? null : adapters.remove(listener);
        AppStateApi api = ServiceFinder.find(AppStateApi.class).get();
        if (api != null && adapter != null) {
            api.removeStateListener(adapter);
        }
    }

    public void addForegroundStateListener(AppStateApi.ForegroundStateListener listener) {
        add(listener, listener == null ? null : listener::onForegroundStateChanged);
    }

    public void removeForegroundStateListener(AppStateApi.ForegroundStateListener listener) {
        remove(listener);
    }

    public void registerListener(AppStateApi.ForegroundStateListener listener) {
        addForegroundStateListener(listener);
    }

    public void addListener(AppStateListener.OnStateChangeListener listener) {
        add(listener, listener == null ? null : listener::onStateChanged);
    }

    public void removeListener(AppStateListener.OnStateChangeListener listener) {
        remove(listener);
    }

}
