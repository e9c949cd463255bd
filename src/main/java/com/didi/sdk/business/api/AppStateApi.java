package com.didi.sdk.business.api;

/**
 * The app's session and foreground state (app.bridge.SessionController).
 */
public interface AppStateApi {

    void handleLogout();

    void release();

    void bringToFront();

    void addStateListener(StateListener listener);

    void removeStateListener(StateListener listener);

    boolean isForeground();

    void exitApp();

    boolean isMainProcess();

    /** State 1: the app came to the foreground; 2: it went to the background. */
    interface StateListener {
        void onAppStateChanged(int state);
    }

    /** Foreground changes as FoundationApi hands them on (state 2: background). */
    interface ForegroundStateListener {
        void onForegroundStateChanged(int state);
    }
}
