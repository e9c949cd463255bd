package app.stream.source

/**
 * Source of values of type [T] that exposes its current value and accepts observers.
 *
 * @param T The type of values held by this source.
 */
interface StatefulSource<T> {
    /**
     * Returns the current value of this source, or null if there is none.
     */
    fun currentValue(): T?

    /**
     * Registers an [observer] with this source.
     *
     * @param observer The observer to add.
     */
    fun subscribe(observer: Observer)

    /**
     * Unregisters an [observer] from this source.
     *
     * @param observer The observer to remove.
     */
    fun unsubscribe(observer: Observer)
}
