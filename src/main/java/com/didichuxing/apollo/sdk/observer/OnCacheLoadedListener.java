/*
 * Callback interface with one no-argument notification, onCacheLoaded, for cache-load events.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    public void onCacheLoaded();
}
