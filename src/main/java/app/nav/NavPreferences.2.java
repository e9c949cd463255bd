package app.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

public class NavPreferences {

    /**
     * One shared instance backs all callers. release() clears it, and the next getInstance builds
     * a new one.
     */
    public static NavPreferences instance;

    public static final String selfDrivingPrefsName = "map_setting_selfdriving";

    // cityId
    public static final String currentCityIdKey = "CURRENT_CITY_ID";
    // 当前city name
    public static final String currentCityNameKey = "CURRENT_CITY_NAME";
    // 当前位置
    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";

    // 交通视图显隐
    public static final String OPEN_TRAFFIC_ROAD_KEY = "OPEN_TRAFFIC_ROAD";

    public static final String VOICE_ASSIST_USED_SUFFIX = "_IS_USED_VOICEASSIST";
    public static final String VOICE_ASSIST_TIPS_TIME_SUFFIX =
            "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    public static final String VOICE_ASSIST_GUIDE_TIME_SUFFIX =
            "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";

    public static final String VOICE_ASSIST_GUIDE_TIMES_SUFFIX =
            "_SHOWED_VOICEASSIST_GUIDE_TIMES";

    /**
     * 语音助手相关key的前缀
     */
    public String prefix;

    /**
     * android.content.SharedPreferences
     */
    public SharedPreferences preferences;

    /**
     * A single editor is reused, so puts from different setters are committed together by the next
     * apply.
     */
    public SharedPreferences.Editor editor;


    /**
     * 初始化
     *
     * @param context 上下文
     */
    public NavPreferences(Context context) {
        // The application context is taken so the singleton does not hold on to a caller's
        // Activity.
        preferences = context.getApplicationContext()
                .getSharedPreferences(selfDrivingPrefsName,
                        Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获取实例
     */
    public static NavPreferences getInstance(Context context) {
        // The Context only matters on the call that creates the instance; later calls ignore it.
        if (instance == null) {
            synchronized (NavPreferences.class) {
                if
                        (instance == null) {
                    instance = new NavPreferences(context);
                }
            }
        }
        return instance;
    }

    public final void applyEdits() {
        if (null != editor) {
            // apply() writes asynchronously; the change is visible in memory at once, but the disk
            // write may lag.
            editor.apply();
        }
    }

    /**
     * 语音助手是否已使用过
     */
    public boolean isVoiceAssistUsed() {
        // The key is built as prefix + suffix. If setPrefix was never called, the prefix
        // concatenates as "null", giving keys like "null_IS_USED_VOICEASSIST".
        if (null != preferences) {
            return preferences
                    .getBoolean(this.prefix + VOICE_ASSIST_USED_SUFFIX, false);
        }

        return false;
    }

    /**
     * 保存语音助手是否已使用过
     *
     * @param used 是否已使用小助手
     */
    public void setVoiceAssistUsed(boolean used) {
        if (null != editor) {
            editor.putBoolean(this.prefix + VOICE_ASSIST_USED_SUFFIX, (used));
            applyEdits();
        }
    }

    /**
     * 语音助手提示条显示刷新时间
     */
    public long getLastVoiceAssistTipsTime() {
        if (null != preferences) {
            return preferences
                    .getLong(this.prefix + VOICE_ASSIST_TIPS_TIME_SUFFIX, 0);
        }

        return 0;
    }

    /**
     * 保存语音助手提示条显示刷新时间
     */
    public void setLastVoiceAssistTipsTime(long time) {
        if (null != editor) {
            editor.putLong(this.prefix + VOICE_ASSIST_TIPS_TIME_SUFFIX, time);
            applyEdits();
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 语音助手引导弹框显示刷新时间
     */
    public long getLastVoiceAssistGuideTime() {
        if (null != preferences) {
            return preferences
                    .getLong(this.prefix + VOICE_ASSIST_GUIDE_TIME_SUFFIX, 0);
        }
        return 0;
    }

    /**
     * 设置语音助手引导弹框显示刷新时间
     */
    public void setLastVoiceAssistGuideTime(long time) {
        if (null != editor) {
            editor.putLong(this.prefix + VOICE_ASSIST_GUIDE_TIME_SUFFIX, time);
            applyEdits();
        }
    }

    /**
     * 获取语音助手引导弹框已显示次数
     */
    public int getVoiceAssistGuideShownTimes() {
        if (null != preferences) {
            return preferences
                    .getInt(this.prefix + VOICE_ASSIST_GUIDE_TIMES_SUFFIX, 0);
        }
        return 0;
    }

    /**
     * 设置语音助手引导弹框已显示次数
     */
    public void setVoiceAssistGuideShownTimes(int times) {
        if (null != editor) {
            editor.putInt(this.prefix + VOICE_ASSIST_GUIDE_TIMES_SUFFIX, times);
            applyEdits();
        }
    }

    /**
     * 交通路况是否打开
     */
    public boolean isTrafficRoadOpen() {
        if (null != preferences) {
            // Traffic display defaults to on when nothing has been stored, and also after
            // release().
            return preferences.getBoolean(OPEN_TRAFFIC_ROAD_KEY, true);
        }
        return true;
    }

    /**
     * 保存交通路况展示状态
     */
    public void setTrafficRoadOpen(boolean open) {
        if (null != editor) {
            editor.putBoolean(OPEN_TRAFFIC_ROAD_KEY, open);
            applyEdits();
        }
    }

    /**
     * 获取city ID
     */
    public String getCurrentCityId() {
        if (null != preferences) {
            return preferences.getString(currentCityIdKey, "");
        }
        return "";
    }

    /**
     * 设置city ID
     */
    public void setCurrentCityId(String cityId) {
        if (null != editor) {
            editor.putString(currentCityIdKey, cityId);
            applyEdits();
        }
    }

    /**
     * 获取city name
     */
    public String getCurrentCityName() {
        if (null != preferences) {
            return preferences.getString(currentCityNameKey, "");
        }
        return "";
    }

    /**
     * 设置city name
     */
    public void setCurrentCityName(String city) {
        if (null != editor) {
            editor.putString(currentCityNameKey, city);
            applyEdits();
        }
    }


    /**
     * 设置最后的位置信息
     */
    public void setLastLocation(LatLng latLng) {
        // Coordinates are stored as strings to keep the full double precision that putFloat would
        // lose.
        if (null == latLng) {
            return;
        }

        if (null != preferences) {
            // Nothing is applied here; these values are written only by a later setter,
            // applyEdits(), or release().
            editor.putString(lastLatitudeKey, String.valueOf(latLng.latitude));
            editor.putString(lastLongitudeKey,
                    String.valueOf(latLng.longitude));
        }
    }

    public LatLng getLastLocation() {
        if (null != preferences) {
            String latitude = preferences.getString(lastLatitudeKey, "");
            String longitude = preferences.getString(lastLongitudeKey, "");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Throws NumberFormatException if a stored value is not a parseable number.
                return new LatLng(Double.valueOf(latitude),
                        Double.valueOf(longitude));
            }
        }

        return null;
    }


    /**
     * Pending edits are flushed first. After this, getters on this object return their defaults
     * and setters do nothing.
     */
    public void release() {
        applyEdits();
        editor = null;
        preferences = null;
        instance = null;
    }
}
