// Stands in for the map-setting SDK (com.didi.map.setting.sdk.MapSetting): the driver's navigation
// settings, kept in the "map_setting" preferences.
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class MapSetting {

    public static final String KEY_AUTO_FULL_NAV = "auto_full_nav";
    public static final String KEY_CLOSED_BY_USER = "auto_full_nav_closed_by_user";
    public static final String KEY_SETTING_VALUE = "setting_value";

    private final SharedPreferences prefs;

    private MapSetting(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("map_setting", Context.MODE_PRIVATE);
    }

    public static MapSetting getInstance(Context context) {
        return new MapSetting(context);
    }

    public boolean isClosedByUser() {
        return prefs.getBoolean(KEY_CLOSED_BY_USER, false);
    }

    public boolean isAutoFullNav() {
        return prefs.getBoolean(KEY_AUTO_FULL_NAV, true);
    }

    public String getSettingValue() {
        return prefs.getString(KEY_SETTING_VALUE, "");
    }

    public String getSettingValueByKey(String key) {
        return prefs.getString(key, "");
    }
}
