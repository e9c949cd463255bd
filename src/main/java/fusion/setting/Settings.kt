package fusion.setting

import android.content.Context
import android.webkit.URLUtil
import com.didi.onehybrid.BridgeInvokeHandler
import com.didi.onehybrid.business.function.cache.resourceintercept.OfflineBundleInterceptor
import norvitra.resource.ResourceHandler
import org.json.JSONObject
import webview.WebView2

/** A page's own resource settings; null answers leave the engine's. */
interface ResourceSetting {
    fun isCacheEnabled(): Boolean
    fun getCacheMimeTypes(): Set<String>?
    fun getMimeTypes(): Set<String>?
    fun getInterceptor(): ResourceHandler?
    fun shouldOverrideUrl(view: WebView2?, url: String?): Boolean?
}

/** A business's URL handling, user agent, headers and performance reports. */
interface FusionBusinessSetting {
    fun resolve(url: String): String?
    fun canHandle(context: Context, url: String): Boolean
    fun getUserAgent(): String?
    fun getHeaders(): Map<String, String>?
    fun reportPerformance(url: String, performance: JSONObject)
}

/** A page's offline bundle: its interceptor and which URLs it serves. */
interface OfflineBundleSetting {
    fun getOfflineInterceptor(): ResourceHandler?
    fun isOfflineUrl(url: String): Boolean?
}

/** Told about the page's JS bridge calls, after the engine's own handler. */
interface BridgeSetting : BridgeInvokeHandler

/** The web container's resource setting: http(s) URLs are intercepted and the default types cached. */
class PageResourceSetting : ResourceSetting {
    override fun isCacheEnabled() = true
    override fun getCacheMimeTypes(): Set<String> = FusionSettingSupervisor.defaultMimeType
    override fun getMimeTypes(): Set<String>? = null
    override fun getInterceptor(): ResourceHandler? = null
    override fun shouldOverrideUrl(view: WebView2?, url: String?) = URLUtil.isNetworkUrl(url)
}

/** The web container's offline bundle: its requests pass the offline interceptor first. */
class PageOfflineBundleSetting : OfflineBundleSetting {
    override fun getOfflineInterceptor(): ResourceHandler = OfflineBundleInterceptor()
    override fun isOfflineUrl(url: String): Boolean? = null
}
