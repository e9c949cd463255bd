/*
 * Stores serving-related settings: the charging order id, a protocol-confirmation flag and a TTS
 * broadcast flag. Reads and writes go through the PreferenceStore interface. Every one of its
 * methods forwards to a single static store that BasePreferenceStore.create opens under the name
 * serving_preference. Instances keep no state of their own, so any ServingPreference, singleton or
 * not, reads and writes the same data. getInstance creates the singleton lazily.
 */
package com.peltelin.driver.order_serving.serving.util;

import app.preference.BasePreferenceStore;
import app.preference.PreferenceStore;

import android.os.Parcelable;

public class ServingPreference implements PreferenceStore {

    /**
     * Holds the id of the order being charged. getChargingOid returns null until it is set.
     */
    public static final String KEY_CHARGING_OID = "charging_oid";
    public static final String KEY_CONFIRM_PROTOCOL = "confirmProtocolFlag";
    /**
     * The storage name passed to BasePreferenceStore.create. Every key in this class lives under
     * it.
     */
    public static final String PREFERENCE_NAME = "serving_preference";
    public static final String KEY_BROADCAST_TTS = "is_broadcast_tts";
    public static ServingPreference instance = null;
    public static final String DAEMON_SERVICE = "daemon_service";

    /**
     * The synchronized method stops concurrent first calls from creating two instances. Storage is
     * shared either way, because it lives in the static store.
     */
    public static synchronized ServingPreference getInstance() {
        if (instance == null) {
            instance = new ServingPreference();
        }
        return instance;
    }

    /**
     * 清除协议确认标记
     **/
    public void clearConfirmProtocol() {
        // After removal, isConfirmProtocol falls back to its default and returns false.
        remove(KEY_CONFIRM_PROTOCOL);
    }

    public boolean isConfirmProtocol() {
        // Returns false both when the flag was never set and after clearConfirmProtocol.
        return getBoolean(KEY_CONFIRM_PROTOCOL, false);
    }

    public void setBroadcastTts(boolean value) {
        putBoolean(KEY_BROADCAST_TTS, value);
    }

    public boolean isBroadcastTts() {
        // Returns false until setBroadcastTts has stored a value.
        return getBoolean(KEY_BROADCAST_TTS, false);
    }

    public void setChargingOid(String value) {
        putString(KEY_CHARGING_OID, value);
    }

    public String getChargingOid() {
        return getString(KEY_CHARGING_OID, null);
    }
    /**
     * Created once, when the class is initialised, and shared by every instance and caller of this
     * class.
     */
    public static final PreferenceStore PREFERENCE_STORE
            = BasePreferenceStore.create(PREFERENCE_NAME);

    @Override
    public void clear() {
        // Clears every key under serving_preference, not just the ones named in this class.
        PREFERENCE_STORE.clear();
    }

    @Override
    public boolean contains(String key) {
        return PREFERENCE_STORE.contains(key);
    }

    @Override
    public void remove(String key) {
        PREFERENCE_STORE.remove(key);
    }

    @Override
    public PreferenceStore setInt(String key, int value) {
        // The set methods return whatever the shared store returns, so chained calls continue on
        // that object rather than on this wrapper.
        return PREFERENCE_STORE.setInt(key, value);
    }

    @Override
    public PreferenceStore setLong(String key, long value) {
        return PREFERENCE_STORE.setLong(key, value);
    }

    @Override
    public PreferenceStore setFloat(String key, float value) {
        return PREFERENCE_STORE.setFloat(key, value);
    }

    @Override
    public PreferenceStore setBoolean(String key, boolean value) {
        return PREFERENCE_STORE.setBoolean(key, value);
    }

    @Override
    public PreferenceStore setString(String key, String value) {
        return PREFERENCE_STORE.setString(key, value);
    }

    @Override
    public PreferenceStore setObject(String key, Object value) {
        return PREFERENCE_STORE.setObject(key, value);
    }

    @Override
    public <T extends Parcelable> PreferenceStore setParcelable(String key, T value) {
        return PREFERENCE_STORE.setParcelable(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        // The put methods return nothing. The charging-oid and TTS setters above use them.
        PREFERENCE_STORE.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        PREFERENCE_STORE.putLong(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        PREFERENCE_STORE.putFloat(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        PREFERENCE_STORE.putBoolean(key, value);
    }

    @Override
    public void putString(String key, String value) {
        PREFERENCE_STORE.putString(key, value);
    }

    @Override
    public void putObject(String key, Object value) {
        PREFERENCE_STORE.putObject(key, value);
    }

    @Override
    public <T extends Parcelable> void putParcelable(String key, T value) {
        PREFERENCE_STORE.putParcelable(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return PREFERENCE_STORE.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return PREFERENCE_STORE.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return PREFERENCE_STORE.getFloat(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return PREFERENCE_STORE.getBoolean(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        // A missing key yields the given default, which is how getChargingOid ends up returning
        // null.
        return PREFERENCE_STORE.getString(key, defaultValue);
    }

    @Override
    public Object getObject(String key, Object defaultValue) {
        return PREFERENCE_STORE.getObject(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
        return PREFERENCE_STORE.getParcelable(key, defaultValue);
    }

    @Override
    public void commit(PreferenceCommitCallback callback) {
        // The callback is handed to the shared store unchanged.
        PREFERENCE_STORE.commit(callback);
    }

}
