/*
 * Wraps the private "performance" SharedPreferences file behind a lazily created process-wide
 * instance that keeps one Editor, which every write reuses. Each put or clear stages its change on
 * that editor and then commits synchronously, so the value is written when the call returns. Reads
 * go straight to the preferences object. The key constants name a page-speed switch, a
 * launch-speed switch and a network config string.
 */
package app.speed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PerfPrefs {
    public static final String SHARAED_PREFERENCE_NAME = "performance";

    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static volatile PerfPrefs instance;

    public static final String PAGE_SPEED_ENABLE = "page_speed_enable";

    public static final String LAUNCH_SPEED_ENABLE = "launch_speed_enable";

    public static final String NET_CONFIG = "net_torranor";

    public PerfPrefs(final Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(SHARAED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance. Only the first
     * call's context is used; contexts passed to later calls are ignored.
     */
    public static PerfPrefs getInstance(final Context context) {
        if (instance == null) {
            synchronized (PerfPrefs.class) {
                if (instance == null) {
                    instance = new PerfPrefs(context);
                }
            }
        }
        return instance;
    }

    public void clearAll() {
        editor.clear();
        commit();
    }

    /**
     * A null or empty value removes the key instead of storing it, so a later getString returns
     * the caller's default.
     */
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Commits the shared editor synchronously and discards the boolean success result that commit
     * returns.
     */
    public final void commit() {
        editor.commit();
    }

}
