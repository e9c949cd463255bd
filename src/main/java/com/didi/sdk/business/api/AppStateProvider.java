package com.didi.sdk.business.api;

/** Foreground listener type of {@link AppState}. */
public final class AppStateProvider {
    private AppStateProvider() {
    }

    /** State 1: foreground, 2: background. */
    public interface AppStateListener extends AppStateApi.ForegroundStateListener {
    }
}
