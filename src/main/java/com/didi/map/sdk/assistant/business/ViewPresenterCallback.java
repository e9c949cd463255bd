/*
 * Single-method callback used to signal that a view presenter's state changed.
 */
package com.didi.map.sdk.assistant.business;

public interface ViewPresenterCallback {
    void onChanged();
}
