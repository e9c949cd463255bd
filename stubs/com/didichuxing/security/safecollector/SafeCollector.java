// Stands in for the security SDK's device info collector
// (com.didichuxing.security.safecollector.SafeCollector): product and model names of the device.
package com.didichuxing.security.safecollector;

import android.os.Build;

public final class SafeCollector {
    private SafeCollector() {
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }

    public static String getModelName() {
        return Build.MODEL;
    }
}
