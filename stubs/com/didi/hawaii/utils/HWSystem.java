// Stand-in for the hawaii SDK's clock (com.didi.hawaii.utils.HWSystem).
package com.didi.hawaii.utils;

public final class HWSystem {
    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The host app's package name (the SDK keeps the app context). */
    public static String getPackageName() {
        android.content.Context c = com.didi.sdk.business.api.ContextProvider.getInstance().getAppContext();
        return c == null ? null : c.getPackageName();
    }
}
