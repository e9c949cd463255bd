package com.didichuxing.apollo.sdk.observer;

/**
 * Callback with no arguments, fired when a toggle's state has changed.
 */
public interface OnToggleStateChangeListener {
    void onStateChanged();
}
