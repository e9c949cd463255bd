package com.didi.flp.v3;

import android.content.Context;

/**
 * Start-up of the fused-location module: keeps the app context that its parts (VDR, GNSS) read.
 */
public final class FlpInitializer {
    public static final FlpInitializer INSTANCE = new FlpInitializer();
    private volatile Context appContext;

    private FlpInitializer() {
    }

    public void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public Context getAppContext() {
        return appContext;
    }
}
