package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

/** Types the serving module hands to business code. */
public final class ServingApi {

    private ServingApi() {
    }

    /** Told about the serving flow's progress. */
    public interface ServingCallback {
        /** The serving page a fragment shows, or null when it is not a serving page. */
        String getPageName(Fragment fragment);
    }
}
