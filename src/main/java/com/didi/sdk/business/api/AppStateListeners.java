package com.didi.sdk.business.api;

/** Foreground listener type of {@link AppState}. */
public final class AppStateListeners {
    private AppStateListeners() {
    }

    /** State 1: foreground, 2: background. */
    public interface ForegroundStateListener extends AppStateApi.ForegroundStateListener {
    }
}
