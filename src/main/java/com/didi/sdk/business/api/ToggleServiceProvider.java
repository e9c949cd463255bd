package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

/** Toggle types of the config center. */
public final class ToggleServiceProvider {

    private ToggleServiceProvider() {
    }

    /** One toggle. */
    public interface Toggle extends IToggle {
    }
}
