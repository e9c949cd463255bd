/*
 * Merges engine-wide configuration from FusionEngine with optional per-instance resource,
 * business, offline-bundle and bridge settings. Most queries ask the engine first and then let the
 * instance setting override or extend the answer. The offline interceptor, the cacheable MIME
 * types and the resource interceptors are computed on first use and kept in fields. Bridge
 * handlers gathered at construction receive every invoke start and finish callback, the engine
 * handler before the bridge setting. Hook hosts come from a comma-separated config string read
 * once in init.
 */
package fusion.setting

import android.content.Context
import android.net.Uri
import com.didi.onehybrid.BridgeInvokeHandler
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import fusion.log.FusionLog
import norvitra.resource.ResourceHandler
import mc.ConfigStore
import org.json.JSONObject
import webview.WebView2 as WebView

/**
 * Merges the engine-wide configuration with the settings passed for this instance.
 */
class FusionSettingSupervisor(private val resourceSetting: ResourceSetting?,
                              private val fusionBusinessSetting: FusionBusinessSetting?,
                              private val offlineBundleSetting: OfflineBundleSetting?,
                              private val bridgeSetting: BridgeSetting?) {

  companion object {
    /**
     * This set lives in the companion, so every instance shares it, and getCacheMimeType adds
     * delegate and resource-setting types to it that stay for later instances.
     */
    val defaultMimeType = mutableSetOf("application/javascript",
        "application/ecmascript",
        "application/x-ecmascript",
        "application/x-javascript",
        "text/ecmascript",
        "text/javascript",
        "text/javascript1.0",
        "text/javascript1.1",
        "text/javascript1.2",
        "text/javascript1.3",
        "text/javascript1.4",
        "text/javascript1.5",
        "text/jscript",
        "text/livescript",
        "text/x-ecmascript",
        "text/x-javascript",
        "image/gif",
        "image/jpeg",
        "image/png",
        "image/bmp",
        "image/webp",
        "image/tiff",
        "image/vnd.microsoft.icon",
        "image/x-icon",
        "text/css",
        "application/octet-stream")
  }

  private val TAG = "FusionSettingSupervisor"
  private val mHookUrlList: MutableList<String> = mutableListOf()
  private val bridgeInvokes: MutableList<BridgeInvokeHandler> = mutableListOf()
  private val mInterceptor: MutableList<ResourceHandler> = mutableListOf()

  var closeInterceptRemind = false
  private var mOfflineInterceptor: ResourceHandler? = null
  private var mOfflineOpen = false
  /**
   * An empty set means "not computed yet", so an empty intersection is rebuilt on every call.
   */
  private var cacheMimeType = emptySet<String>()


  init {
    FusionEngine.getInstance().bridgeInvokeHandler.let {
      bridgeInvokes.add(it)
    }
    bridgeSetting?.let {
      bridgeInvokes.add(it)
    }
    // An empty default leaves the hook list empty, so isHookUrl returns false. Entries are kept
    // exactly as split, without trimming.
    var hookList = ConfigStore.getString("fusion_url_protocol_hook", "whitelist_android", "")
    if (hookList.isNotEmpty()) {
      mHookUrlList.addAll(hookList.split(",").toList())
    }
  }


  fun isHookUrl(url: String?): Boolean {
    // This is a host match: a URL is hooked when its host is an entry or a subdomain of one. A
    // null URL never matches.
    val host = url?.let { Uri.parse(it).host } ?: return false
    for (hook in mHookUrlList) {
      // The leading dot is required for a suffix match. With hook "example.com", "m.example.com"
      // and "EXAMPLE.com" match but "badexample.com" does not.
      if (host.equals(hook, true) || host.endsWith(".$hook", true)) {
        return true
      }
    }
    return false
  }


  fun getOfflineInterceptor(): ResourceHandler? {
    // The offline-bundle setting takes priority over the app config. If both give null, the field
    // stays null and the lookup is retried on the next call.
    if (mOfflineInterceptor == null) {
      mOfflineInterceptor = offlineBundleSetting?.getOfflineInterceptor() ?: FusionEngine.getInstance().appConfig.getOfflineInterceptor()
    }
    FusionLog.logWithTag(TAG, "OfflineInterceptor is $mOfflineInterceptor")
    return mOfflineInterceptor
  }

  fun isOfflineOpen(): Boolean {
    return mOfflineOpen
  }

  fun setOfflineOpen(open: Boolean) {
    mOfflineOpen = open
  }


  fun resolveUrl(url: String): String {
    // The engine resolver runs first, and the business setting may rewrite its result. A null from
    // the business setting keeps the engine's URL.
    var newUrl = FusionEngine.getInstance().urlResolver.resolve(url)
    fusionBusinessSetting?.let {
      newUrl = it.resolve(newUrl) ?: newUrl
    }
    return newUrl
  }

  fun getCacheMimeType(): Set<String> {
    // The result is the declared cache types (delegate plus resource setting) that also appear
    // among the known MIME types. For example, cache types {"text/css", "video/mp4"} yield
    // {"text/css"} unless "video/mp4" was added to the known set.
    if (cacheMimeType.isEmpty()) {
      val cacheMimeTypes = mutableSetOf<String>()
      FusionEngine.getInstance().webViewDelegate.cacheMimeTypes?.let {
        cacheMimeTypes.addAll(it)
      }
      resourceSetting?.getCacheMimeTypes()?.let {
        cacheMimeTypes.addAll(it)
      }
      defaultMimeType.addAll(FusionEngine.getInstance().webViewDelegate.mimeTypes)
      resourceSetting?.getMimeTypes()?.let {
        defaultMimeType.addAll(it)
      }
      cacheMimeType = defaultMimeType.intersect(cacheMimeTypes)
    }
    return cacheMimeType
  }


  fun isCacheEnabled(): Boolean {
    // When a resource setting exists, its flag fully replaces the engine's, even if it returns
    // false.
    return if (resourceSetting != null) {
      resourceSetting.isCacheEnabled()
    } else {
      FusionEngine.getInstance().webViewDelegate.isCacheEnabled
    }
  }


  fun canIntercept(context: Context, url: String): Boolean {
    val engineCanHandle = FusionEngine.getInstance().urlResolver.canHandle(context, url)
    val businessCanHandle = fusionBusinessSetting?.canHandle(context, url) ?: false
    // Both resolvers are always called, and either one can claim the URL. With no business
    // setting, that side counts as false.
    return engineCanHandle || businessCanHandle
  }

  fun getUserAgent(): String {
    var userAgent = FusionEngine.getInstance().urlResolver.getUserAgent()
    // The business agent is appended after a space. For example, "Mozilla/5.0" and "App/1" give
    // "Mozilla/5.0 App/1".
    fusionBusinessSetting?.getUserAgent()?.let { ua ->
      userAgent = "$userAgent $ua"
    }
    return userAgent
  }

  fun getHeaders(): Map<String, String> {
    val headers = FusionEngine.getInstance().urlResolver.getHeaders()
    fusionBusinessSetting?.getHeaders()?.let {
      // Business headers are put after the engine headers, so on a duplicate name the business
      // value wins.
      headers.putAll(it)
    }
    return headers
  }


  fun getResourceInterceptors(): List<ResourceHandler> {
    // The list is built once, engine interceptor first. The contains checks stop the same handler
    // object from being added twice when both sources return it.
    if (mInterceptor.isEmpty()) {
      FusionEngine.getInstance().webViewDelegate.getInterceptor()?.let {
        if (!mInterceptor.contains(it)) {
          mInterceptor.add(it)
        }
      }
      resourceSetting?.getInterceptor()?.let {
        if (!mInterceptor.contains(it)) {
          mInterceptor.add(it)
        }
      }
    }
    return mInterceptor
  }

  /**
   * Intercept URL
   */
  fun shouldInterceptUrl(view: WebView?, url: String?): Boolean {
    val shouldOverrideUrl = FusionEngine.getInstance().webViewDelegate.shouldOverrideUrl(view, url)
    // The engine delegate is always asked, but a non-null answer from the resource setting
    // replaces its result.
    return resourceSetting?.shouldOverrideUrl(view, url) ?: shouldOverrideUrl
  }

  fun isCacheableMimeType(mimeType: String): Boolean {
    return getCacheMimeType().contains(mimeType)
  }

  /**
   * get unique app id
   */
  fun getAppId(): String {
    return FusionEngine.getInstance().appConfig.getAppId()
  }

  /**
   * get package name
   */
  fun getPackageName(): String {
    return FusionEngine.getInstance().appConfig.getPackageName()
  }

  /**
   * get app version
   */
  fun getAppVersion(): String {
    return FusionEngine.getInstance().appConfig.getVersionName()
  }

  /**
   * get app version code
   */
  fun getAppVersionCode(): Int {
    return FusionEngine.getInstance().appConfig.getVersionCode()
  }

  fun isOfflineUrl(url: String): Boolean {
    // The offline-bundle setting decides when present; otherwise the app config decides.
    return offlineBundleSetting?.isOfflineUrl(url) ?: FusionEngine.getInstance().appConfig.isOfflineUrl(url)
  }

  fun onInvokeStart(invokeMessage: InvokeMessage) {
    // Handlers run in insertion order: the engine handler, then the bridge setting if one was
    // given.
    for (invoke in bridgeInvokes) {
      invoke.onInvokeStart(invokeMessage)
    }
  }

  fun onInvokeFinish(invokeMessage: InvokeMessage) {
    for (invoke in bridgeInvokes) {
      invoke.onInvokeFinish(invokeMessage)
    }
  }

  fun reportPerformance(url: String, performance: JSONObject) {
    // Without a business setting, the performance data is dropped.
    fusionBusinessSetting?.reportPerformance(url, performance)
  }

}
