/*
 * Keeps the driver's last known position as a JSON string in a key-value store named
 * "locate_data", plus one other stored string under its own key. saveDriverPosition writes
 * latitude, longitude and the current time. getCachedLocation reads that entry back only while
 * location permission is held. It drops entries that are 30 minutes old or older, or stamped in
 * the future, by overwriting them with an empty string. One shared instance, reached through
 * getInstance, owns the store.
 */
package com.didi.sdk.foundation.location;

import android.Manifest;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.StorageProvider;
import com.didi.sdk.tools.utils.TimeUtil;

import org.json.JSONObject;

final class DiLocateCache {

    //缓存位置的过期时间
    public static final long EXPIRE_MILLIS = 30L * 60L * 1000L;
    public final LocateData locateData;

    private DiLocateCache() {
        locateData = new LocateData();
    }

    public static DiLocateCache getInstance() {
        return Singleton.getInstance();
    }

    public static class Singleton {

        /**
         * The JVM runs this initializer once, when Singleton is first used, so every getInstance
         * call returns the same object and the same store.
         */
        public static final DiLocateCache INSTANCE = new DiLocateCache();

        private Singleton() {
        }

        public static DiLocateCache getInstance() {
            return INSTANCE;
        }
    }

    public static class LocalCachedLocation {
        public static final String DRIVER_POSITION_LAT = "driver_position_lat";
        public static final String DRIVER_POSITION_LNG = "driver_position_lng";
        public static final String DRIVER_POSITION_SAVE_TIME = "driver_position_save_time";//保存的时间
        public double lat;
        public double lng;
        public long saveTime;
    }

    public static final class LocateData {
        public static final String LOCATE_DATA_NAME = "locate_data";
        public final StorageApi.Store sharedPrefs;

        public LocateData() {
            // Opened once per LocateData; every read and write in this class goes through this
            // store.
            sharedPrefs = StorageProvider.getInstance().getStore(LOCATE_DATA_NAME);
        }

        public String getString(String k, String v) {
            return sharedPrefs.getString(k, v);
        }

        public void putString(String k, String v) {
            sharedPrefs.putString(k, v);
        }
    }

    public static final String DRIVER_POSITION = "driver_position";

    //没有权限返回null
    public LocalCachedLocation getCachedLocation() {

        // Nothing is read from the store without permission, even if a fresh position is saved.
        if (!hasLocationPermission()) {
            return null;
        }

        try {
            String json = locateData.getString(DRIVER_POSITION, "");

            // An empty value means nothing was saved or the entry was cleared by the expiry branch
            // below.
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            JSONObject jso = new JSONObject(json);
            LocalCachedLocation cl = new LocalCachedLocation();
            // A missing time field gives 0, so the age becomes the whole current clock value and
            // the entry is treated as expired.
            cl.saveTime = jso.optLong(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, 0L);
            long delt = TimeUtil.Companion.getCurrentTimeMillis() - cl.saveTime;
            // Saved at T and read at T + 1,800,000, the age equals EXPIRE_MILLIS and the entry is
            // cleared. A negative age, when the clock now reads earlier than the save time, is
            // cleared too. After clearing, later reads stop at the empty check.
            if (delt >= EXPIRE_MILLIS || delt < 0L) {
                locateData.putString(DRIVER_POSITION, "");
                return null;
            }

            // Missing coordinates default to 0 rather than failing the read.
            cl.lat = jso.optDouble(LocalCachedLocation.DRIVER_POSITION_LAT, 0);
            cl.lng = jso.optDouble(LocalCachedLocation.DRIVER_POSITION_LNG, 0);

            return cl;
        } catch (Exception e) {
            // Malformed JSON lands here and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    public void saveDriverPosition(double lat, double lng) {
        try {
            JSONObject jso = new JSONObject();
            jso.put(LocalCachedLocation.DRIVER_POSITION_LAT, lat);
            jso.put(LocalCachedLocation.DRIVER_POSITION_LNG, lng);
            // Uses the same TimeUtil clock that getCachedLocation compares against.
            jso.put(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, TimeUtil.Companion.getCurrentTimeMillis());

            locateData.putString(DRIVER_POSITION, jso.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveHdnsJson(String hdnsJson) {
        // Uses its own key in the same store, so it does not interfere with the position entry.
        // Reads return "" when nothing was saved.
        locateData.putString("hdns_json_string", hdnsJson);
    }

    public String getHdnsJson() {
        return locateData.getString("hdns_json_string", "");
    }

    public final boolean hasLocationPermission() {
        // A permission state of 0 from LocationProvider reports no permission without asking the
        // OS.
        if (LocationProvider.getInstance().getPermissionState() == 0) {
            return false;
        }
        //判断定位权限
        return (ContextCompat.checkSelfPermission(ContextProvider.getInstance().getAppContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) != -1;
    }

}
