// Stands in for the map-setting SDK's storage logger: writes to android.util.Log.
package com.didi.map.setting.sdk;

import android.util.Log;

public final class SettingLog {
    private SettingLog() {
    }

    public static void log(String tag, String msg) {
        Log.d("MapSetting", tag + " " + msg);
    }
}
