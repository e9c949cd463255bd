/*
 * Wraps a ResourceRequest and answers every property by reading the same property from the wrapped
 * request at call time, so changes in the delegate show through; it stores only the delegate.
 */
package hybrid.common

import android.net.Uri
import app.stats.ResourceLoadStats

class DelegatingWebRequest(
    private val delegate: ResourceRequest
) : ResourceRequest {
    override val tag: Any?
        get() = delegate.tag

    override val isMainFrame: Boolean
        get() = delegate.isMainFrame

    override val url: Uri?
        get() = delegate.url

    override val method: String?
        get() = delegate.method

    override val hasGesture: Boolean
        get() = delegate.hasGesture

    override val isRedirect: Boolean
        get() = delegate.isRedirect

    /**
     * Header maps are returned just as the delegate gives them, with no copy made here.
     */
    override val requestHeaders: Map<String, String>?
        get() = delegate.requestHeaders

    override val responseHeaders: Map<String, String>?
        get() = delegate.responseHeaders

    override val requestBody: String?
        get() = delegate.requestBody

    override val responseData: ResourceLoadStats?
        get() = delegate.responseData
}
