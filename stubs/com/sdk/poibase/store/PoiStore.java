// Stand-in for the POI SDK's local store (com.sdk.poibase.store.PoiStore): strings kept in the
// app's shared preferences.
package com.sdk.poibase.store;

import android.content.Context;
import android.content.SharedPreferences;

public class PoiStore {
    private static volatile PoiStore instance;
    private final SharedPreferences prefs;

    private PoiStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("poi_store", Context.MODE_PRIVATE);
    }

    public static PoiStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiStore.class) {
                if (instance == null) {
                    instance = new PoiStore(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
