package com.didi.sdk.business.api;

import android.app.Application;

/** What the security reporter is initialised with. */
public class SecurityInitParams {
    private final Application application;
    private final boolean comMode;

    public SecurityInitParams(Application application, boolean comMode) {
        this.application = application;
        this.comMode = comMode;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isComMode() {
        return comMode;
    }
}
