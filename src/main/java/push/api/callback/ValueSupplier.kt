/*
 * Zero-argument function type producing R, callable as invoke() or with call syntax.
 */
package push.api.callback

interface ValueSupplier<out R> : Function<R> {
    operator fun invoke(): R
}
