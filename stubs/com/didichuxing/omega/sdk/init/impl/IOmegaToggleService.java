// Stand-in for the Omega SDK's toggle hook (com.didichuxing.omega.sdk.init.impl.IOmegaToggleService),
// which the app implements over its toggle SDK.
package com.didichuxing.omega.sdk.init.impl;

public interface IOmegaToggleService {

    interface ToggleStateChangeListener {
        void onStateChanged();
    }

    void addToggleStateChangeListener(ToggleStateChangeListener stateListener);

    void removeToggleStateChangeListener(ToggleStateChangeListener stateListener);

    boolean allow(String toggleName);

    <T> T getParams(String toggleName, String paramKey, T defaultVal);
}
