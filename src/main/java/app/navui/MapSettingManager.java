/*
 * Lazily created singleton that answers map setting queries. When driver config reports local
 * mode, setting values come back as the literal "local" and auto full navigation defaults to on
 * unless the user closed it. Otherwise every call reads the map setting instance for the given
 * context.
 */
package app.navui;

import android.content.Context;

import com.didi.map.setting.sdk.MapSetting;
import com.didi.nav.sdk.driver.utils.DriverConfig;

import app.navi3.NaviLogger;

public class MapSettingManager {
    public static final String TAG = "XMapSettingManager";
    public static volatile MapSettingManager instance;

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static MapSettingManager getInstance() {
        if (instance == null) {
            synchronized (MapSettingManager.class) {
                if (instance == null) {
                    instance = new MapSettingManager();
                }
            }
        }
        return instance;
    }

    public boolean isAutoFullNav(Context context) {
        // In local mode, a user close falls back to the stored preference; without a user close
        // the answer is always true.
        if (DriverConfig.getInstance().isLocalMode()) {
            if (MapSetting.getInstance(context).isClosedByUser()) {
                NaviLogger.logInfo(TAG, "Flag Close Auto FullNav ByUser");
                return MapSetting.getInstance(context).isAutoFullNav();
            }
            return true;
        }
        return MapSetting.getInstance(context).isAutoFullNav();
    }

    public String getSettingValue(Context context) {
        if (DriverConfig.getInstance().isLocalMode()) {
            return "local";
        }
        return MapSetting.getInstance(context).getSettingValue();
    }

    public String getSettingValueByKey(Context context, String key) {
        if (DriverConfig.getInstance().isLocalMode()) {
            return "local";
        }
        return MapSetting.getInstance(context).getSettingValueByKey(key);
    }
}
