/*
 * Declares the contract for resource handlers. interceptChain is given a Chain whose request()
 * returns the current request and whose proceed passes a request onward and returns a response or
 * null. The older intercept2 returns null unless it is overridden.
 */
package norvitra.resource

import hybrid.common.ResourceRequest
import hybrid.common.ResourceResponse
import norvitra.resource.model.ResourceChainRequest
import norvitra.resource.model.WebResourceResponse2
import java.io.IOException
import webview.WebView2

interface ResourceHandler {

    @Throws(IOException::class)
    fun interceptChain(chain: ResourceHandler.Chain): WebResourceResponse2?

    @Deprecated(message = "replace with intercept(chain: Chain): IWebResourceResponse", replaceWith = ReplaceWith("intercept(chain: Chain)"), level = DeprecationLevel.WARNING)
    fun intercept2(view: WebView2?, resourceRequest: ResourceRequest?): ResourceResponse? = null

    /**
     * proceed may throw any Exception, not just IOException.
     */
    interface Chain {
        fun request(): ResourceChainRequest
        @Throws(Exception::class)
        fun proceed(request: ResourceChainRequest): WebResourceResponse2?
    }
}
