/*
 * Defines a key-value preference API: typed getters take a default, put methods write without a
 * return value, set methods write and return the store for chaining, and commit reports a boolean
 * result through PreferenceCommitCallback. The Object variants are marked deprecated.
 */
package app.preference;

import android.os.Parcelable;

/**
 * sp代理接口
 */
public interface PreferenceStore {
    boolean contains(final String key) ;

    void clear();

    void commit(final PreferenceCommitCallback callback);

    boolean getBoolean(final String key, final boolean defValue);

    float getFloat(final String key, final float defValue);

    int getInt(final String key, final int defValue);

    long getLong(final String key, final long defValue);

    <T extends Parcelable> T getParcelable(final String key, final T defValue);

    @Deprecated
    Object getObject(final String key, final Object defValue);

    String getString(final String key, final String defValue);

    void putBoolean(final String key, final boolean value);

    void putFloat(final String key, final float value);

    void putInt(final String key, final int value);

    void putLong(final String key, final long value);

    <T extends Parcelable> void putParcelable(final String key, final T value);

    @Deprecated
    void putObject(final String key, final Object value);

    void putString(final String key, final String value);

    void remove(final String key);

    /**
     * Returns the store so calls can be chained; DelegatingPreferenceStore returns itself.
     */
    PreferenceStore setBoolean(final String key, final boolean value);

    PreferenceStore setFloat(final String key, final float value);

    PreferenceStore setInt(final String key, final int value);

    PreferenceStore setLong(final String key, final long value);

    <T extends Parcelable> PreferenceStore setParcelable(final String key, final T value);

    @Deprecated
    PreferenceStore setObject(final String key, final Object value);

    PreferenceStore setString(final String key, final String value);

    /**
     * Called with the commit outcome; DelegatingPreferenceStore skips it when the callback passed
     * is null.
     */
    interface PreferenceCommitCallback {
        void onResult(final boolean result);
    }
}
