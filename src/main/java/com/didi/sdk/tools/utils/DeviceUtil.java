package com.didi.sdk.tools.utils;

import android.os.Build;

/** Device model helpers. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The device model, e.g. "Pixel 7". */
    public static String getModel() {
        return Build.MODEL;
    }
}
