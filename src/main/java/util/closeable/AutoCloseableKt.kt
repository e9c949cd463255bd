/*
 * Provides an AutoCloseable backed by a lambda, and a use extension that closes the receiver after
 * block runs, even when block throws.
 */
package util.closeable

/**
 * Creates an [AutoCloseable] that runs [closeAction] when it is closed.
 */
inline fun autoCloseable(crossinline closeAction: () -> Unit) = object : AutoCloseable {
    override fun close() = closeAction()
}

inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (it: Throwable) {
        exception = it
        throw it
    } finally {
        closeFinally(this, exception)
    }
}

typealias AutoCloseable = java.lang.AutoCloseable

@PublishedApi
internal fun closeFinally(closeable: AutoCloseable?, cause: Throwable?): Unit {
    // A null receiver still runs block, but nothing is closed.
    if (closeable == null) {
        return
    }

    if (cause == null) {
        closeable.close()
    } else {
        // If block threw, an exception from close is added to that exception as suppressed rather
        // than replacing it.
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}
