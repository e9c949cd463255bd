/*
 * Implements PreferenceStore by forwarding every call to a BackingStore obtained from
 * PreferenceFactory by store name. Reads pass the caller's default through, so what a missing key
 * yields is decided by the backing store. The put methods return nothing, while the set methods
 * forward to the delegate's set calls and return this so writes can be chained. Commit results
 * reach the caller through invokeCallback.
 */
package app.preference;

import android.os.Parcelable;

import com.didi.sdk.business.api.BackingStores;
import com.didi.sdk.business.api.PreferenceFactory;

/**
 * sp代理包装类
 */
public class DelegatingPreferenceStore extends BasePreferenceStore{
    /**
     * Fixed at construction; two instances created with the same name both ask PreferenceFactory
     * for that name, and whether they share a store is up to the factory.
     */
    public final BackingStores.BackingStore delegate;

    public DelegatingPreferenceStore(final String name) {
        delegate = PreferenceFactory.getInstance().getStore(name);
    }

    @Override
    public boolean contains(final String key) {
        return delegate.contains(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void commit(final PreferenceCommitCallback callback) {
        // The lambda routes the backing store's result through invokeCallback, so a null callback
        // is allowed and the result is then dropped.
        delegate.commit(result -> invokeCallback(callback, result));
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        return delegate.getFloat(key, defValue);
    }

    @Override
    public int getInt(final String key, final int defValue) {
        return delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(final String key, final long defValue) {
        return delegate.getLong(key, defValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(final String key, final T defValue) {
        // Unchecked cast: the stored value must be of the caller's type T, otherwise a
        // ClassCastException surfaces where the result is used.
        return (T) delegate.getParcelable(key, defValue);
    }

    @Override
    public Object getObject(final String key, final Object defValue) {
        return delegate.getObject(key, defValue);
    }

    @Override
    public String getString(final String key, final String defValue) {
        return delegate.getString(key, defValue);
    }

    @Override
    public void putBoolean(final String key, final boolean value) {
        delegate.putBoolean(key, value);
    }

    @Override
    public void putFloat(final String key, final float value) {
        delegate.putFloat(key, value);
    }

    @Override
    public void putInt(final String key, final int value) {
        delegate.putInt(key, value);
    }

    @Override
    public void putLong(final String key, final long value) {
        delegate.putLong(key, value);
    }

    @Override
    public <T extends Parcelable> void putParcelable(final String key, final T value) {
        delegate.putParcelable(key, value);
    }

    @Override
    public void putObject(final String key, final Object value) {
        delegate.putObject(key, value);
    }

    @Override
    public void putString(final String key, final String value) {
        delegate.putString(key, value);
    }

    @Override
    public void remove(final String key) {
        delegate.remove(key);
    }

    @Override
    public PreferenceStore setBoolean(final String key, final boolean value) {
        // Chainable form, e.g. store.setInt("a", 1).setString("b", "x") issues two delegate calls
        // on the same store.
        delegate.setBoolean(key, value);
        return this;
    }

    @Override
    public PreferenceStore setFloat(final String key, final float value) {
        delegate.setFloat(key, value);
        return this;
    }

    @Override
    public PreferenceStore setInt(final String key, final int value) {
        delegate.setInt(key, value);
        return this;
    }

    @Override
    public PreferenceStore setLong(final String key, final long value) {
        delegate.setLong(key, value);
        return this;
    }

    @Override
    public <T extends Parcelable> PreferenceStore setParcelable(final String key, final T value) {
        delegate.setParcelable(key, value);
        return this;
    }

    @Override
    public PreferenceStore setObject(final String key, final Object value) {
        delegate.setObject(key, value);
        return this;
    }

    @Override
    public PreferenceStore setString(final String key, final String value) {
        delegate.setString(key, value);
        return this;
    }

    /**
     * Null-tolerant bridge used by commit: with a callback it passes the result through unchanged,
     * and without one it does nothing.
     */
    public static void invokeCallback(final PreferenceCommitCallback callback, final boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
