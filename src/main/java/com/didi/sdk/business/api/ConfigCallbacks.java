package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/** Callbacks of {@link ConfigManager#request}. */
public final class ConfigCallbacks {

    private ConfigCallbacks() {
    }

    public interface Listener {
        void onSuccess(@NonNull Result result);

        void onFailure(@NonNull Result result);
    }

    /** Outcome of a config request. */
    public static final class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }
}
