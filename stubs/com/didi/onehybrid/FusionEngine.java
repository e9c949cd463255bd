// Stand-in for the onehybrid SDK's FusionEngine: only the application context it hands out.
package com.didi.onehybrid;

import android.content.Context;

public class FusionEngine {

    /** The application context the web engine runs under. */
    public static Context hundredtwelvennvnethgl() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
