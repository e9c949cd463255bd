// Stand-in for the map-setting SDK's manager (com.didi.map.setting.sdk.MapSettingManager): the
// driver's navigation voice switch, kept in the app's preferences ("map_setting_sdk"), on unless
// switched off.
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class MapSettingManager {
    public static final String PREFS = "map_setting_sdk";
    public static final String KEY_VOICE = "voice_enabled";

    private static volatile MapSettingManager instance;
    private final SharedPreferences prefs;

    private MapSettingManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MapSettingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSettingManager.class) {
                if (instance == null) {
                    instance = new MapSettingManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isVoiceEnabled() {
        return prefs.getBoolean(KEY_VOICE, true);
    }

    public void setVoiceEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_VOICE, enabled).apply();
    }
}
