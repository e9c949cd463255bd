/*
 * Keeps the data the app shares with the navigation SDK in a private SharedPreferences file:
 * destination live-view data, two prompt counters and whether the last navigation was fast.
 * getInstance lazily builds one shared object that holds the preferences. Each setter creates the
 * shared editor on first use, puts its value and calls commit(), which applies it. release()
 * applies pending edits and clears the editor, the preferences and the instance, so callers must
 * fetch a new object through getInstance rather than keep using an old reference.
 */
package app.navi3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import utils.CollectionUtils;

/**
 * 保存当前APP和导航SDK交互的数据
 **/
public class NaviPreferences {
    /**
     * Tag used only by the log line in setLastNaviIsFast.
     */
    public static final String LOG_TAG = "DidiNaviPref";

    /**
     * 终点处实况图对应的 poiId
     */
    public static final String KEY_LIVE_VIEW_PIC_POI_ID = "LIVE_VIEW_PIC_POI_ID";
    /**
     * 终点处实况照片昼间状态的URL
     */
    public static final String KEY_LIVE_VIEW_PHOTOS_URL_DAY = "LIVE_VIEW_PHOTOS_URL_DAY";
    /**
     * 终点处实况照片夜间状态的URL
     */
    public static final String KEY_LIVE_VIEW_PHOTOS_URL_NIGHT = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    /**
     * 终点处实况照片日间-icon URL
     */
    public static final String KEY_LIVE_VIEW_MARKER_DAY_URL = "LIVE_VIEW_MARKER_DAY_URL";
    /**
     * 终点处实况照片夜间-icon URL
     */
    public static final String KEY_LIVE_VIEW_MARKER_NIGHT_URL = "LIVE_VIEW_MARKER_NIGHT_URL";
    /**
     * 终点处实况照片的提示文案
     */
    public static final String KEY_LIVE_VIEW_REMIND_MSG = "LIVE_VIEW_REMIND_MSG";
    //导航触摸地图按钮关闭引导的次数
    public static final String KEY_NAV_TOUCH_TO_CLOSE_GUIDE_TIMES = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";
    //偏好配置存储
    public SharedPreferences preferences;
    /**
     * One editor shared by every setter, created by the first setter call and kept until
     * release(); each setter applies its own change right away.
     */
    public SharedPreferences.Editor editor;
    // 偏好设置存储的文件名
    final static public String PREF_FILE_NAME = "map_DidiNaviPref";

    /**
     * Keys for the zoom-all tip counter and the last-navigation-fast flag, both written and read
     * below in the same file as the live-view keys.
     */
    public static final String KEY_ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";
    public static final String KEY_LAST_NAVI_IS_FAST = "LAST_NAVI_IS_FAST";

    /**
     * Public and mutable; release() sets it back to null so the next getInstance call opens a
     * fresh object.
     */
    public static NaviPreferences instance;

    /**
     * Double-checked locking: only the first call's context is used, and later calls return the
     * same object whatever context they pass.
     */
    public static NaviPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized(NaviPreferences.class) {
                if (instance == null) {
                    instance = new NaviPreferences(context);
                }
            }
        }
        return instance;
    }

    public NaviPreferences(Context context) {
        // Opens the file through the application context, and MODE_PRIVATE limits it to this app.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Uses apply(), so memory is updated at once and the disk write runs in the background; before
     * any setter has run there is no editor and nothing happens.
     */
    public final void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * 存储-终点处实况照片的提示文案
     */
    public void setLiveViewRemindMsg(String msg) {
        // Every setter repeats this lazy creation, so whichever setter runs first creates the
        // editor the others then share.
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_REMIND_MSG, msg);
        commit();
    }
    /**
     * 读取-终点处实况照片的提示文案
     */
    public String getLiveViewRemindMsg() {
        // Gives an empty string, not null, when nothing was stored; the other string getters do
        // the same.
        return preferences.getString(KEY_LIVE_VIEW_REMIND_MSG, "");
    }

    /**
     * 存储-终点处锚点-昼间URL
     */
    public void setMarkerDayUrl(String url) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_MARKER_DAY_URL, url);
        commit();
    }
    /**
     * 读取-终点处锚点-昼间URL
     */
    public String getMarkerDayUrl() {
        return preferences.getString(KEY_LIVE_VIEW_MARKER_DAY_URL, "");
    }

    /**
     * 存储-终点处锚点-夜间URL
     */
    public void setMarkerNightUrl(String url) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_MARKER_NIGHT_URL, url);
        commit();
    }
    /**
     * 读取-终点处锚点-夜间URL
     */
    public String getMarkerNightUrl() {
        return preferences.getString(KEY_LIVE_VIEW_MARKER_NIGHT_URL, "");
    }

    /**
     * 存储-昼间-label 图片 URL, 为空时移除
     */
    public void setPhotosUrlDay(Set<String> urls) {
        if(editor == null){
            editor = preferences.edit();
        }
        // When the set is empty the key is removed instead of written, so getPhotosUrlDay then
        // returns null rather than an empty set.
        if(CollectionUtils.isEmpty(urls)){
            editor.remove(KEY_LIVE_VIEW_PHOTOS_URL_DAY);
        }else{
            editor.putStringSet(KEY_LIVE_VIEW_PHOTOS_URL_DAY, urls);
        }
        commit();
    }
    /**
     * 读取-昼间-label 图片 URL
     */
    public Set<String> getPhotosUrlDay() {
        // Returns null when the key is absent; Android does not allow callers to modify the
        // returned set.
        return preferences.getStringSet(KEY_LIVE_VIEW_PHOTOS_URL_DAY, null);
    }

    /**
     * 存储-夜间-label 图片 URL, 为空时移除
     */
    public void setPhotosUrlNight(Set<String> urls) {
        if(editor == null){
            editor = preferences.edit();
        }
        if(CollectionUtils.isEmpty(urls)){
            editor.remove(KEY_LIVE_VIEW_PHOTOS_URL_NIGHT);
        }else{
            editor.putStringSet(KEY_LIVE_VIEW_PHOTOS_URL_NIGHT, urls);
        }
        commit();
    }
    /**
     * 读取-夜间-label 图片 URL
     */
    public Set<String> getPhotosUrlNight() {
        return preferences.getStringSet(KEY_LIVE_VIEW_PHOTOS_URL_NIGHT, null);
    }

    /**
     * @param poiId 实况图对应的目的地 poiId
     */
    public void setPicPoiId(String poiId) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_PIC_POI_ID, poiId);
        commit();
    }
    public String getPicPoiId() {
        return preferences.getString(KEY_LIVE_VIEW_PIC_POI_ID, "");
    }

    /**
     * 提交未保存的修改并释放单例
     */
    public void release() {
        // Applies before the editor is dropped, so edits still pending are written.
        commit();
        editor = null;
        preferences = null;
        instance = null;
    }

    /**
     * @param times 关闭引导的次数, 负数按 0 存储
     */
    public void setNavTouchToCloseGuideTimes(int times) {
        if(editor == null){
            editor = preferences.edit();
        }
        // Negative values are stored as 0: -3 becomes 0, while 5 stays 5.
        editor.putInt(KEY_NAV_TOUCH_TO_CLOSE_GUIDE_TIMES, times<0? 0 : times);
        commit();
    }

    public int getNavTouchToCloseGuideTimes() {
        return preferences.getInt(KEY_NAV_TOUCH_TO_CLOSE_GUIDE_TIMES, 0);
    }

    public void setOrderWaitShowZoomallTipTimes(int times) {
        if(editor == null){
            editor = preferences.edit();
        }
        // Stored as given, with no clamping, unlike the guide-close counter.
        editor.putInt(KEY_ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES, times);
        commit();
    }

    public int getOrderWaitShowZoomallTipTimes(){
        return preferences.getInt(KEY_ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES, 0);
    }

    public void setLastNaviIsFast(boolean isFast) {
        // Logs the new value before it is stored.
        NaviLog.logInfo(LOG_TAG, "setLastNaviIsFast:" + isFast);
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putBoolean(KEY_LAST_NAVI_IS_FAST, isFast);
        commit();
    }

    public boolean isLastNaviFast(){
        // Reads false when the flag was never stored.
        return preferences.getBoolean(KEY_LAST_NAVI_IS_FAST, false);
    }
}
