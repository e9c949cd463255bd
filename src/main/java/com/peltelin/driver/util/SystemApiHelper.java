package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/** System lookups through {@link HookUtil}: services, and host addresses only after privacy consent. */
public final class SystemApiHelper {

    private SystemApiHelper() {
    }

    public static Object getSystemService(Context context, String name) {
        return HookUtil.getService(context, name);
    }

    public static String getHostAddress(InetAddress address) {
        return HookUtil.getHostAddress(address);
    }
}
