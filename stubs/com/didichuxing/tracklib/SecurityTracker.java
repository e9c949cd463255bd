// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// the tracker singleton that holds the app context.
package com.didichuxing.tracklib;

import android.content.Context;

public class SecurityTracker {
    private static final SecurityTracker INSTANCE = new SecurityTracker();
    private Context context;

    public static SecurityTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
