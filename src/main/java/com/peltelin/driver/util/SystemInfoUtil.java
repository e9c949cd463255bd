package com.peltelin.driver.util;

import android.content.Context;

/** System service lookups, all through {@link HookUtil#getService}. */
public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        return HookUtil.getService(context, name);
    }
}
