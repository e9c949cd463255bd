/*
 * Wraps the "performance_scheme" SharedPreferences file in a lazily created process-wide instance.
 * Reads go straight to the SharedPreferences object. Every write goes through one shared Editor
 * and is committed synchronously right away. Instance creation uses double-checked locking on the
 * volatile field.
 */
package app.perf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PerfPrefs {
    public static final String SHARAED_PREFERENCE_NAME = "performance_scheme";
    public static final String APP_VERSION = "app_version";
    public static final String JOB_ID = "job_id";
    public static final String BUILD_VERSION = "build_version";
    public static final String ENABLE_UPLOAD_FLAG = "enable_upload_flag";
    public static volatile PerfPrefs instance = null;
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public PerfPrefs(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.context.getSharedPreferences(SHARAED_PREFERENCE_NAME, 0);
        // A single Editor is reused by every put and clear, so pending edits are shared state
        // until commit runs.
        editor = this.prefs.edit();
    }

    public static PerfPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (PerfPrefs.class) {
                if (instance == null) {
                    // Only the context from the first call is kept; contexts passed in later calls
                    // are ignored.
                    instance = new PerfPrefs(context);
                }
            }
        }

        return instance;
    }

    public void clear() {
        // Queues removal of every key, and the commit applies it before any of the put calls that
        // follow.
        this.editor.clear();
        this.commit();
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        // A null or empty value deletes the key instead of storing "", so a later getString
        // returns the caller's default.
        if (!TextUtils.isEmpty(value)) {
            this.editor.putString(key, value);
        } else {
            this.editor.remove(key);
        }

        this.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public final void commit() {
        // commit writes to disk on the calling thread and blocks until done; its success result is
        // discarded.
        this.editor.commit();
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.commit();
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        this.commit();
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.commit();
    }
}
