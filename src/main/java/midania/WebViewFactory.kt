/*
 * Hands out web views, taking one from a pool when possible and otherwise building a new one. Each
 * view's context is a MutableContextWrapper, so a pooled view can be rebound to the caller's
 * context.
 */
package midania

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybridview.WebView
import fusion.log.FusionLog
import viewpool.WebViewPool
import webfactory.WebViewFactoryProvider

/**
 * <p>
 * FusionWebViewFactory
 * <p>
 */
open class WebViewFactory : WebViewFactoryProvider {

    private val logTag = "FusionWebViewFactory"

    override fun obtainWebView(context: Context): WebView {
        val webView = WebViewPool.acquire()
        val viewContext = webView?.view?.context
        // A pooled view built for an earlier context is pointed at the new one before reuse.
        if (viewContext is MutableContextWrapper) {
            viewContext.baseContext = context
        }
        FusionLog.logWithTag(logTag, "web pool is hit ${webView != null}")
        // The new view is also wrapped so that it can be rebound if it is pooled later.
        return webView ?: (FusionBaseWebView(MutableContextWrapper(context)))
    }
}
