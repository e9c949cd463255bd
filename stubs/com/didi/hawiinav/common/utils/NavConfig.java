// Stand-in for the navigation SDK's switches (com.didi.hawiinav.common.utils.NavConfig).
package com.didi.hawiinav.common.utils;

public final class NavConfig {
    public static boolean isChangeRouteParseGc = false;

    private NavConfig() {
    }
}
