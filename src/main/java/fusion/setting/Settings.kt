package fusion.setting

import android.content.Context
import com.didi.onehybrid.BridgeInvokeHandler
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
