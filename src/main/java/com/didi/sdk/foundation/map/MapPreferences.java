/*
 * Exposes a key-value store opened under the serving_preference name through a lazily created
 * singleton, and forwards every KeyValueStore call to that one store. The store is static and
 * opened when the class initializes, so every MapPreferences instance reads and writes the same
 * data. The public preferences field reaches that data too, without going through the wrapper. On
 * top of the plain forwarding, the class adds two boolean flags kept under fixed keys, and both
 * read false until they are set.
 */
package com.didi.sdk.foundation.map;

import android.os.Parcelable;

import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.StorageApi.KeyValueStore;
import com.didi.sdk.business.api.StorageFactory;

public class MapPreferences implements StorageApi.KeyValueStore {

    public static final String SERVING_PREFERENCE_KEY = "serving_preference";
    public static final String CHARGING_OID_KEY = "charging_oid";

    /**
     * Set lazily by getInstance. It carries no data of its own, because everything lives in the
     * static preferences store.
     */
    public static MapPreferences instance = null;

    /**
     * Opened at class initialization, so StorageFactory is used as soon as this class loads, even
     * if getInstance is never called.
     */
    public static final StorageApi.KeyValueStore preferences = StorageFactory.getInstance().
            open(SERVING_PREFERENCE_KEY);

    /**
     * Synchronized so that concurrent first calls cannot each create a separate instance.
     */
    public static synchronized MapPreferences getInstance() {
        if (instance == null) {
            instance = new MapPreferences();
        }
        return instance;
    }

    @Override
    public void clear() {
        preferences.clear();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Like every with* method here, it returns whatever the underlying store returns rather than
     * this wrapper. Calls chained on the result therefore bypass MapPreferences.
     */
    @Override
    public KeyValueStore withLong(String key, long value) {
        return preferences.withLong(key, value);
    }

    @Override
    public KeyValueStore withParcelable(String key, Parcelable value) {
        return preferences.withParcelable(key, value);
    }

    @Override
    public Object getObject(String key, Object defaultValue) {
        return preferences.getObject(key, defaultValue);
    }

    @Override
    public KeyValueStore withBoolean(String key, boolean value) {
        return preferences.withBoolean(key, value);
    }

    @Override
    public void putObject(String key, Object value) {
        preferences.putObject(key, value);
    }

    @Override
    public KeyValueStore withFloat(String key, float value) {
        return preferences.withFloat(key, value);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        preferences.putParcelable(key, value);
    }

    @Override
    public KeyValueStore withString(String key, String value) {
        return preferences.withString(key, value);
    }

    @Override
    public KeyValueStore withObject(String key, Object value) {
        return preferences.withObject(key, value);
    }

    @Override
    public KeyValueStore withInt(String key, int value) {
        return preferences.withInt(key, value);
    }

    @Override
    public Parcelable getParcelable(String key, Parcelable defaultValue) {
        return preferences.getParcelable(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        preferences.putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        preferences.putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        preferences.putString(key, value);
    }

    @Override
    public void remove(String key) {
        preferences.remove(key);
    }

    public static final String DAEMON_SERVICE = "daemon_service";

    /**
     * Setter and getter must use the identical literal key. When the key is absent, the getter's
     * default of false applies.
     */
    public void setArriveFromStationPlay(boolean arriveFromStationPlay) {
        putBoolean("arrive_from_station_play", arriveFromStationPlay);
    }

    public boolean isArriveFromStationPlay() {
        return getBoolean("arrive_from_station_play", false);
    }

    /**
     * Reads false when the key has never been written or has been removed.
     */
    public boolean isBroadcastTts() {
        return getBoolean("is_broadcast_tts", false);
    }

    public void setBroadcastTts(boolean broadcastTts) {
        putBoolean("is_broadcast_tts", broadcastTts);
    }
}
