package androidx.lifecycle

/**
 * A simple callback that can receive from LiveData.
 *
 * @param <T> The type of the parameter
 *
 * @see LiveData LiveData - for a usage description.
 */
public fun interface Observer<T> {
    /**
     * Called when the data is changed.
     * @param value  The new data
     */
    public fun onChanged(value: T)
}
