package com.didi.sdk.foundation.net.util;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Toggle: release response bodies early (memory optimisation).
 */
public final class NetMemoryOptControlApollo {

    private static final String TOGGLE = "driver_net_memory_opt_toggle";

    private NetMemoryOptControlApollo() {
    }

    public static boolean isMemoryOptEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
