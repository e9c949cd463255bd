package com.didi.sdk.business.api;

/** Listener types of {@link AppState}. */
public final class AppStateListener {
    private AppStateListener() {
    }

    /** Event 1: the app came to the foreground; 2: it went to the background. */
    public interface OnStateChangeListener {
        void onStateChanged(int event);
    }
}
