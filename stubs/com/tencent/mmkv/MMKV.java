// Stand-in for Tencent MMKV (com.tencent:mmkv, an Android AAR with native code): the same
// initialize/mmkvWithID entry points; each store is kept as app SharedPreferences "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;

public class MMKV {
    public static final String PREFIX = "mmkv_";

    private static Context appContext;

    public final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the root directory ("files/mmkv"), as MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        File dir = new File(appContext.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(PREFIX + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** A parcelable is kept as its marshalled parcel, Base64-encoded. */
    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    /** Bytes are kept Base64-encoded. */
    public boolean encode(String key, byte[] value) {
        return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String stored = decodeString(key);
        return stored == null ? defaultValue : Base64.decode(stored, Base64.NO_WRAP);
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public boolean encode(String key, java.util.Set<String> value) {
        return prefs.edit().putStringSet(key, value).commit();
    }

    /** A copy of the stored set, or defaultValue when none is stored. */
    public java.util.Set<String> decodeStringSet(String key, java.util.Set<String> defaultValue) {
        java.util.Set<String> stored = prefs.getStringSet(key, null);
        return stored == null ? defaultValue : new java.util.HashSet<>(stored);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String stored = decodeString(key);
        if (stored == null) {
            return null;
        }
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no CREATOR in " + tClass, e);
        } finally {
            parcel.recycle();
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
