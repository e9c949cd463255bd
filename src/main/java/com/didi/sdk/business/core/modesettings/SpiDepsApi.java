package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.AppLog;

/** What the mode settings need from the app: its log. */
public final class SpiDepsApi {

    private static final String TAG = "ModeSettings";

    private SpiDepsApi() {
    }

    public static void log(String msg) {
        AppLog.getInstance().info(TAG, msg);
    }
}
