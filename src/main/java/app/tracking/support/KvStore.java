/*
 * Wraps one MMKV store, opened under a fixed ID, for saving and reading Parcelables and byte
 * arrays by string key. init must succeed first. Until then every write and remove returns
 * silently and every read returns null.
 */
package app.tracking.support;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class KvStore {
    public static final String TAG = "KVUtils";
    public static boolean initialized = false;

    /**
     * initialized becomes true only if MMKV.initialize returns without throwing; a failure is
     * swallowed and leaves the store disabled.
     */
    public static void init(Context context) {
        try {
            MMKV.initialize(context);
            initialized = true;
        } catch (Exception e) {
        }
    }

    public static void putParcelable(String key, Parcelable parcelable) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLogger.writeError(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode(key, parcelable);
        }
    }

    /**
     * Unlike the other accessors, this one does not check for an empty key; the key goes straight
     * to decodeParcelable.
     */
    public static Parcelable getParcelable(String key, Class clazz) {
        if (!initialized) {
            return null;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            return mmkv.decodeParcelable(key, clazz);
        }
        return null;
    }


    public static void putBytes(String key, byte[] bytes) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLogger.writeError(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode(key, bytes);
        }
    }

    public static byte[] getBytes(String key) {
        if (!initialized) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLogger.writeError(TAG, "key is empty");
            return null;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // The default passed is null, so a missing key returns null.
            return mmkv.decodeBytes(key, null);
        }
        return null;
    }


    public static void remove(String key) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLogger.writeError(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    /**
     * Opens the store by ID on every call instead of keeping a reference. All accessors use the
     * same ID and so see the same data.
     */
    public static MMKV getMmkv() {
        if (!initialized) {
            return null;
        }
        return MMKV.mmkvWithID("security_tracker_mmkv");
    }
}
