// Stand-in for the Hawaii map SDK's toggle reader (com.didi.map.common.ApolloHawaii): reads its
// switches from the toggle SDK (Apollo stand-in, local settings file). The toggle name is the
// stand-in's own.
package com.didi.map.common;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloHawaii {
    public static final String LOG_CRASH_TOGGLE = "hawaii_log_crash_open";

    private ApolloHawaii() {
    }

    /** Whether a reported crash is rethrown. */
    public static boolean isHawaiiLogCrashOpen() {
        return Apollo.getToggle(LOG_CRASH_TOGGLE).allow();
    }
}
