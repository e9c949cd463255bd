package com.didi.sdk.business.api;

/** Told when the server config changed. */
public interface ConfigListener {
    void onConfigChanged();
}
