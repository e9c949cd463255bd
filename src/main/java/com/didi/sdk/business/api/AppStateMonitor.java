package com.didi.sdk.business.api;

/** Foreground listener type of {@link AppState}. */
public final class AppStateMonitor {
    private AppStateMonitor() {
    }

    /** State 1: foreground, 2: background. */
    public interface AppStateCallback extends AppStateApi.ForegroundStateListener {
    }
}
