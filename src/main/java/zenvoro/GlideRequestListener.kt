package zenvoro

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * Callback for the outcome of an image load request.
 */
interface GlideRequestListener<R> {
    /**
     * Called when loading fails; the exception may be null.
     */
    fun onLoadFailed(
        e: GlideWrapperException?,
        model: Any?, isFirstResource: Boolean
    ): Boolean

    /**
     * Called with the loaded resource, which may be null.
     */
    fun onResourceReady(
        resource:R?,
        model: Any?,
        isFirstResource: Boolean
    ): Boolean
}
