package com.peltelin.driver.util;

import android.content.Context;

/** System service lookups, all through {@link HookUtil#getService}. */
public final class SystemServiceHelper {

    private SystemServiceHelper() {
    }

    public static Object getSystemService(Context context, String name) {
        return HookUtil.getService(context, name);
    }

    public static Object getSystemServiceByName(Context context, String name) {
        return HookUtil.getService(context, name);
    }
}
