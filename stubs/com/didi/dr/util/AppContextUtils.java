// Stand-in for the driving-recorder SDK's context helper (com.didi.dr.util.AppContextUtils).
package com.didi.dr.util;

import android.content.Context;

public final class AppContextUtils {
    private AppContextUtils() {
    }

    /** The application context of the given one, or null for null. */
    public static Context getAppContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }
}
