package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Named key-value stores. {@link StorageManager} hands them out. */
public final class StorageApi {

    private StorageApi() {
    }

    /** A named key-value store. */
    public interface KeyValueStore {
        void clear();

        boolean contains(String key);

        void remove(String key);

        boolean getBoolean(String key, boolean defaultValue);

        float getFloat(String key, float defaultValue);

        int getInt(String key, int defaultValue);

        long getLong(String key, long defaultValue);

        String getString(String key, String defaultValue);

        Object getObject(String key, Object defaultValue);

        Parcelable getParcelable(String key, Parcelable defaultValue);

        void putBoolean(String key, boolean value);

        void putFloat(String key, float value);

        void putInt(String key, int value);

        void putLong(String key, long value);

        void putString(String key, String value);

        void putObject(String key, Object value);

        void putParcelable(String key, Parcelable value);

        KeyValueStore withBoolean(String key, boolean value);

        KeyValueStore withFloat(String key, float value);

        KeyValueStore withInt(String key, int value);

        KeyValueStore withLong(String key, long value);

        KeyValueStore withString(String key, String value);

        KeyValueStore withObject(String key, Object value);

        KeyValueStore withParcelable(String key, Parcelable value);
    }

    /** Told whether a commit reached the disk. */
    public interface CommitCallback {
        void onCommitted(boolean result);
    }

    /** A store with chained setters and explicit commits. */
    public interface Store extends KeyValueStore {
        Store setBoolean(String key, boolean value);

        Store setFloat(String key, float value);

        Store setInt(String key, int value);

        Store setLong(String key, long value);

        Store setString(String key, String value);

        Store setObject(String key, Object value);

        Store setParcelable(String key, Parcelable value);

        /** Stores value as its string form (null removes the key). */
        void put(String key, Object value);

        boolean commit();

        void commit(CommitCallback callback);
    }

    public interface Storage extends Store {
    }

    /**
     * A store over the app's SharedPreferences file of the same name. Objects are kept as
     * Base64 of their Java serialization, parcelables as Base64 of their parcel.
     */
    public static class SharedPreferencesStore implements Storage, KeyValueStorage.Store,
            StorageService.Storage, PrefsApi.Prefs, PrefsStore.SharedPrefs, PrefsService.PrefsStore,
            BackingStores.BackingStore, CacheApi.ErrorCallback {

        private final String name;
        private SharedPreferences sp;

        public SharedPreferencesStore(String name) {
            this.name = name;
        }

        private synchronized SharedPreferences sp() {
            if (sp == null) {
                Context context = ContextProvider.getInstance().getAppContext();
                if (context == null) {
                    throw new IllegalStateException("no application context for store " + name);
                }
                sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
            return sp;
        }

        @Override
        public void clear() {
            sp().edit().clear().apply();
        }

        @Override
        public boolean contains(String key) {
            return sp().contains(key);
        }

        @Override
        public void remove(String key) {
            sp().edit().remove(key).apply();
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return sp().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return sp().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return sp().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return sp().getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return sp().getString(key, defaultValue);
        }

        @Override
        public Object getObject(String key, Object defaultValue) {
            String encoded = sp().getString(key, null);
            if (encoded == null) {
                return defaultValue;
            }
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
                return defaultValue;
            }
        }

        @Override
        public Parcelable getParcelable(String key, Parcelable defaultValue) {
            String encoded = sp().getString(key, null);
            if (encoded == null) {
                return defaultValue;
            }
            Parcel parcel = Parcel.obtain();
            try {
                byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                Parcelable value = parcel.readParcelable(SharedPreferencesStore.class.getClassLoader());
                return value == null ? defaultValue : value;
            } catch (RuntimeException e) {
                return defaultValue;
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public void putBoolean(String key, boolean value) {
            sp().edit().putBoolean(key, value).apply();
        }

        @Override
        public void putFloat(String key, float value) {
            sp().edit().putFloat(key, value).apply();
        }

        @Override
        public void putInt(String key, int value) {
            sp().edit().putInt(key, value).apply();
        }

        @Override
        public void putLong(String key, long value) {
            sp().edit().putLong(key, value).apply();
        }

        @Override
        public void putString(String key, String value) {
            sp().edit().putString(key, value).apply();
        }

        @Override
        public void putObject(String key, Object value) {
            if (!(value instanceof Serializable)) {
                remove(key);
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                AppLog.getInstance().error("StorageApi", "cannot store " + key, e);
                return;
            }
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }

        @Override
        public void putParcelable(String key, Parcelable value) {
            if (value == null) {
                remove(key);
                return;
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public void put(String key, Object value) {
            if (value == null) {
                remove(key);
            } else {
                putString(key, String.valueOf(value));
            }
        }

        @Override
        public SharedPreferencesStore withBoolean(String key, boolean value) {
            putBoolean(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore withFloat(String key, float value) {
            putFloat(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore withInt(String key, int value) {
            putInt(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore withLong(String key, long value) {
            putLong(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore withString(String key, String value) {
            putString(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore withObject(String key, Object value) {
            putObject(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore withParcelable(String key, Parcelable value) {
            putParcelable(key, value);
            return this;
        }

        @Override
        public SharedPreferencesStore setBoolean(String key, boolean value) {
            return withBoolean(key, value);
        }

        @Override
        public SharedPreferencesStore setFloat(String key, float value) {
            return withFloat(key, value);
        }

        @Override
        public SharedPreferencesStore setInt(String key, int value) {
            return withInt(key, value);
        }

        @Override
        public SharedPreferencesStore setLong(String key, long value) {
            return withLong(key, value);
        }

        @Override
        public SharedPreferencesStore setString(String key, String value) {
            return withString(key, value);
        }

        @Override
        public SharedPreferencesStore setObject(String key, Object value) {
            return withObject(key, value);
        }

        @Override
        public SharedPreferencesStore setParcelable(String key, Parcelable value) {
            return withParcelable(key, value);
        }

        /** Writes pending changes to disk now. */
        @Override
        public boolean commit() {
            return sp().edit().commit();
        }

        @Override
        public void commit(CommitCallback callback) {
            boolean result = commit();
            if (callback != null) {
                callback.onCommitted(result);
            }
        }
    }
}
