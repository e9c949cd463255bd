package com.didi.sdk.business.api;

/** Types the serving module hands to business code. */
public final class ServingApi {

    private ServingApi() {
    }

    /** Told about the serving flow's progress. */
    public interface ServingCallback {
    }
}
