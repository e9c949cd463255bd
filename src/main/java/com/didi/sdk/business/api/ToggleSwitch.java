package com.didi.sdk.business.api;

/** Switches of the toggle module. */
public enum ToggleSwitch {
    INSTANCE;

    /** Toggle SDK debug logging follows the app's debuggable flag. */
    public boolean isDebugLogEnabled() {
        return AppInfo.getInstance().isDebuggable();
    }
}
