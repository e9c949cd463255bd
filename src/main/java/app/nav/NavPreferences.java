/*
 * Persists navigation UI state in one private SharedPreferences file: the current city, the last
 * map position, whether the traffic layer is shown, and counters and timestamps for
 * voice-assistant prompts and a hot activity. One shared instance holds the preferences and a
 * single editor. Most setters stage a value on that editor and apply it at once, while getters
 * read directly from preferences. Voice keys are built from the caller-set prefix and hot-activity
 * keys from the current user id, so those values are kept separately per prefix or per user.
 */
package app.nav;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.params.NavSdkParams;

public class NavPreferences {
    /**
     * After release both fields are null; from then on getters return their defaults and setters
     * do nothing.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public static NavPreferences instance;
    /**
     * Prepended to each voice-assistant key. It is null until setPrefix runs, and string
     * concatenation then writes the text null into the key.
     */
    public String prefix;


    /**
     * Same file name as PREFS_NAME. The older-style constants below repeat the key strings of the
     * KEY_ constants, so both sets point to the same stored entries.
     */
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

    public static final String PREFS_NAME = "map_setting_selfdriving";
    public static final String KEY_CURRENT_CITY_ID = "CURRENT_CITY_ID";
    public static final String KEY_CURRENT_CITY_NAME = "CURRENT_CITY_NAME";
    public static final String KEY_OPEN_TRAFFIC_ROAD = "OPEN_TRAFFIC_ROAD";
    public static final String KEY_SUFFIX_LAST_SHOW_VOICE_TIPS_TIME = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    public static final String KEY_SUFFIX_LAST_SHOW_VOICE_GUIDE_TIME = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String KEY_SUFFIX_SHOWED_VOICE_GUIDE_TIMES = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String KEY_SUFFIX_IS_USED_VOICE_ASSIST = "_IS_USED_VOICEASSIST";

    /**
     * Stored under the current user id followed by these names, which gives each user separate
     * hot-activity records.
     */
    public static final String KEY_HOT_ACTIVITY_LAST_JOIN = "old_self_driving_hotactivity_last_join";
    public static final String KEY_HOT_ACTIVITY_SHOW_TIMES = "old_self_driving_hotactivity_show_times";
    public static final String KEY_HOT_ACTIVITY_LAST_SHOW = "old_self_driving_hotactivity_last_show";

    public static final String KEY_LAST_LONGITUDE = "LAST_LONGITUDE";
    public static final String KEY_LAST_LATITUDE = "LAST_LATITUDE";

    public NavPreferences(Context ctx) {
        // The application context is used so the singleton does not keep a reference to the
        // Context passed in, such as an Activity.
        this.preferences = ctx.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A single editor is created here and reused for every write.
        this.editor = preferences.edit();
    }

    /**
     * Only the first call's context is used; later contexts are ignored until release clears the
     * instance.
     */
    public static NavPreferences getInstance(Context ctx) {
        if (instance == null) {
            synchronized (NavPreferences.class) {
                if (instance == null) {
                    instance = new NavPreferences(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * apply updates the in-memory values at once and writes to disk asynchronously, so a get right
     * after a set sees the new value.
     */
    public final void commitEdits() {
        if (editor != null) {
            editor.apply();
        }
    }

    public boolean isVoiceAssistUsed() {
        if (preferences != null) {
            return preferences.getBoolean(prefix + KEY_SUFFIX_IS_USED_VOICE_ASSIST, false);
        }
        return false;
    }

    public void setCurrentCityId(String cityId) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_ID, cityId);
            commitEdits();
        }
    }

    public void setHotActivityLastJoin(long timestamp) {
        if (editor != null) {
            // The user id is fetched on every call, so the key follows whichever user is current
            // at the time of the call.
            editor.putLong(NavSdkParams.getInstance().getUserInfo().getUserId() + KEY_HOT_ACTIVITY_LAST_JOIN, timestamp);
            commitEdits();
        }
    }

    /**
     * Returns 0 when nothing is stored for the current user.
     */
    public long getHotActivityLastJoin() {
        if (preferences != null) {
            return preferences.getLong(NavSdkParams.getInstance().getUserInfo().getUserId() + KEY_HOT_ACTIVITY_LAST_JOIN, 0);
        }
        return 0;
    }

    public void setHotActivityLastShow(long timestamp) {
        if (editor != null) {
            editor.putLong(NavSdkParams.getInstance().getUserInfo().getUserId() + KEY_HOT_ACTIVITY_LAST_SHOW, timestamp);
            commitEdits();
        }
    }


    public void setVoiceGuideShowTimes(int showTimes) {
        if (editor != null) {
            editor.putInt(prefix + KEY_SUFFIX_SHOWED_VOICE_GUIDE_TIMES, showTimes);
            commitEdits();
        }
    }

    public long getVoiceTipsLastShowTime() {
        if (preferences != null) {
            return preferences.getLong(prefix + KEY_SUFFIX_LAST_SHOW_VOICE_TIPS_TIME, 0);
        }
        return 0;
    }

    public long getVoiceGuideLastShowTime() {
        if (preferences != null) {
            return preferences.getLong(prefix + KEY_SUFFIX_LAST_SHOW_VOICE_GUIDE_TIME, 0);
        }
        return 0;
    }

    /**
     * Counts default to 0, so a prefix with no record reads as zero showings.
     */
    public int getVoiceGuideShowTimes() {
        if (preferences != null) {
            return preferences.getInt(prefix + KEY_SUFFIX_SHOWED_VOICE_GUIDE_TIMES, 0);
        }
        return 0;
    }

    public String getCurrentCityId() {
        if (preferences != null) {
            return preferences.getString(KEY_CURRENT_CITY_ID, "");
        }
        return "";
    }

    public String getCurrentCityName() {
        if (preferences != null) {
            return preferences.getString(KEY_CURRENT_CITY_NAME, "");
        }
        return "";
    }

    /**
     * Flushes pending edits before dropping the references. It also clears the static instance, so
     * the next getInstance builds a new object with fresh preferences and a fresh editor.
     */
    public void release() {
        commitEdits();
        editor = null;
        preferences = null;
        instance = null;
    }


    public void setHotActivityShowTimes(int showTimes) {
        if (editor != null) {
            editor.putInt(NavSdkParams.getInstance().getUserInfo().getUserId() + KEY_HOT_ACTIVITY_SHOW_TIMES, showTimes);
            commitEdits();
        }
    }

    public long getHotActivityLastShow() {
        if (preferences != null) {
            return preferences.getLong(NavSdkParams.getInstance().getUserInfo().getUserId() + KEY_HOT_ACTIVITY_LAST_SHOW, 0);
        }
        return 0;
    }

    public void setCurrentCityName(String cityName) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_NAME, cityName);
            commitEdits();
        }
    }

    /**
     * Writes the same stored key as setTrafficRoadOpen, so each pair of traffic methods sees the
     * other's value.
     */
    public void setOpenTrafficRoad(boolean isOpenTrafficRoad) {
        if (editor != null) {
            editor.putBoolean(KEY_OPEN_TRAFFIC_ROAD, isOpenTrafficRoad);
            commitEdits();
        }
    }

    public int getHotActivityShowTimes() {
        if (preferences != null) {
            return preferences.getInt(NavSdkParams.getInstance().getUserInfo().getUserId() + KEY_HOT_ACTIVITY_SHOW_TIMES, 0);
        }
        return 0;
    }

    public void setVoiceAssistUsed(boolean isVoiceUsed) {
        if (editor != null) {
            editor.putBoolean(prefix + KEY_SUFFIX_IS_USED_VOICE_ASSIST, isVoiceUsed);
            commitEdits();
        }
    }

    public boolean isOpenTrafficRoad() {
        if (preferences != null) {
            // Defaults to true, so the traffic layer counts as shown until false is stored.
            return preferences.getBoolean(KEY_OPEN_TRAFFIC_ROAD, true);
        }
        return true;
    }

    public void setVoiceTipsLastShowTime(long currentTime) {
        if (editor != null) {
            editor.putLong(prefix + KEY_SUFFIX_LAST_SHOW_VOICE_TIPS_TIME, currentTime);
            commitEdits();
        }
    }

    public void setVoiceGuideLastShowTime(long currentTime) {
        if (editor != null) {
            editor.putLong(prefix + KEY_SUFFIX_LAST_SHOW_VOICE_GUIDE_TIME, currentTime);
            commitEdits();
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Has the same effect as commitEdits; the methods below call this one instead.
     */
    public final void applyEdits() {
        if (null != editor) {
            editor.apply();
        }
    }

    /**
     * 语音助手提示条显示刷新时间
     */
    public long getLastVoiceAssistTipsTime() {
        if (null != preferences) {
            // Reads the same key as getVoiceTipsLastShowTime, because
            // VOICE_ASSIST_TIPS_TIME_SUFFIX equals KEY_SUFFIX_LAST_SHOW_VOICE_TIPS_TIME.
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
            // Shares its stored key and its default of true with isOpenTrafficRoad.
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
     * 设置最后的位置信息
     */
    public void setLastLocation(LatLng latLng) {
        // A null position is ignored, and any stored location stays in place.
        if (null == latLng) {
            return;
        }

        // The values are only staged on the shared editor here. They reach storage when a later
        // apply on that editor runs, such as from any other setter or from release.
        if (null != preferences) {
            // Coordinates are kept as decimal strings, for example 39.9 stored as "39.9", and
            // getLastLocation parses them back.
            editor.putString(lastLatitudeKey, String.valueOf(latLng.latitude));
            editor.putString(lastLongitudeKey,
                    String.valueOf(latLng.longitude));
        }
    }

    public LatLng getLastLocation() {
        if (null != preferences) {
            String latitude = preferences.getString(lastLatitudeKey, "");
            String longitude = preferences.getString(lastLongitudeKey, "");
            // Both coordinates must be present; if either is missing, null is returned instead of
            // a partly filled position.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                return new LatLng(Double.valueOf(latitude),
                        Double.valueOf(longitude));
            }
        }

        return null;
    }
}
