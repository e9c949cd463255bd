package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Keeps the last location across restarts in the prefs file locsdk_cache (opened by init).
 */
public class LocCacheManager {
    private static final LocCacheManager INSTANCE = new LocCacheManager();
    private SharedPreferences prefs;

    public static LocCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (prefs != null) {
            return;
        }
        prefs = context.getSharedPreferences("locsdk_cache", Context.MODE_PRIVATE);
    }

    public synchronized void save(DIDILocation location) {
        if (prefs != null && location != null) {
            prefs.edit().putString("last_lng", String.valueOf(location.getLongitude()))
                    .putString("last_lat", String.valueOf(location.getLatitude()))
                    .putLong("last_time", location.getTime()).apply();
        }
    }

    /** {lng, lat} of the saved location, or null. */
    public synchronized double[] getSavedLngLat() {
        if (prefs == null || !prefs.contains("last_lng")) {
            return null;
        }
        return new double[]{Double.parseDouble(prefs.getString("last_lng", "0")),
                Double.parseDouble(prefs.getString("last_lat", "0"))};
    }
}
