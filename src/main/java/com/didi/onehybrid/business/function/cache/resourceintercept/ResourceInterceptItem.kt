/*
 * Intercepts WebView GET requests by building a fresh handler list for each request and running it
 * through RealResourceChain from index 0. The list is ordered as the configured interceptors, then
 * the offline interceptor when offline mode is on, then the cache and HTTP interceptors when the
 * URL and MIME type qualify. The response feeds PreloadTask2, either as stats or as URLs queued
 * for preloading, and its status is recorded on FusionRuntimeInfo. onPageFinished injects a script
 * that reports to PreLoadRateEvent.onLoad once the page looks visible, or after a timeout.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.text.TextUtils
import com.didi.onehybrid.business.preload.H5ResItem
import com.didi.onehybrid.business.preload.PreloadTask2
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.log.FusionLog
import fusion.setting.FusionSettingSupervisor
import hybrid.common.ResourceRequest
import hybrid.common.ResourceResponse
import norvitra.resource.ResourceHandler
import resource.ResourceRequestWrapper
import app.util2.MimeTypeResolver
import org.json.JSONObject
import evleto.WebEventHandler
import webview.WebView2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class ResourceInterceptItem(private val settingSupervisor: FusionSettingSupervisor, private val fusionRuntimeInfo: FusionRuntimeInfo) :
    WebEventHandler() {

    private val TAG = "ResourceInterceptItem"
    override fun shouldInterceptRequest(webView: WebView2?, request: ResourceRequest?): ResourceResponse? {
        val ts = System.currentTimeMillis()
        val requestUrl = request?.url?.toString()
        // If the resolver returns null, mimeType stays empty, and the empty value is what
        // isMimeSupported checks.
        var mimeType = ""
        var resourceResponse: ResourceResponse? = null
        var method: String = request?.method ?: ""
        FusionLog.logWithTag(TAG, "shouldInterceptRequest enter ... , method is $method ,url is $requestUrl")
        try {

            val mimeTypeFromUrl = requestUrl?.let { MimeTypeResolver.getMimeType(it) }
            if (mimeTypeFromUrl != null) {
                mimeType = mimeTypeFromUrl
            }

            //不是GET请求不拦截
            if (!method.equals("GET", ignoreCase = true)) {
                FusionLog.logWithTag(TAG, "can not intercept request ,because this request is not GET ... ")
                // This early return skips the chain and the load-time recording below.
                return super.shouldInterceptRequest(webView, request)
            }

            val handlers = mutableListOf<ResourceHandler>()
            // The list is created for each request, so the handlers appended below do not change
            // the list the supervisor returned.
            handlers.addAll(settingSupervisor.getResourceInterceptors())
            //浅copy

            if (settingSupervisor.isOfflineOpen()) {
                settingSupervisor.getOfflineInterceptor()?.apply {
                    handlers.add(this)
                }
            }

            // ActiveCacheInterceptor is added before HttpResourceInterceptor, so it can answer
            // from its cache or store what the later handler returns.
            if (settingSupervisor.shouldInterceptUrl(webView, requestUrl) && isMimeSupported(mimeType)) {
                handlers.add(ActiveCacheInterceptor())
                handlers.add(HttpResourceInterceptor())
            }

            // A null request skips the chain, and the method falls through to the base handler's
            // result.
            if (request != null) {
                val wrapRequest = ResourceRequestWrapper(request)
                val realChain = RealResourceChain(handlers, 0, wrapRequest)
                val wrapResponse = realChain.proceed(wrapRequest)
                resourceResponse = wrapResponse
                // Preload bookkeeping has its own try, so a failure there is only logged and the
                // response already obtained is still returned.
                try {
                    if (PreloadTask2.isEnabled() && !TextUtils.isEmpty(requestUrl) && wrapResponse != null) {
                        val wwwId = PreloadTask2.getPreloadKey(fusionRuntimeInfo.getAppInfo().getAppId())
                        // only count when a preload task exists
                        if (PreloadTask2.isPreloading(wwwId)) {
                            // While a preload runs for this app's key, only statuses 3 and 2 are
                            // recorded, with the body size defaulting to 0 when there is no body.
                            if (wrapResponse.status == 3 || wrapResponse.status == 2) {
                                PreloadTask2.recordStat(wwwId, requestUrl!!, wrapResponse.body?.size ?: 0, wrapResponse.status)
                            }
                        } else {
                            // collect links for preload
                            if (wrapResponse.status == 2) {
                                PreloadTask2.preloadQueues().getOrPut(wwwId) { ConcurrentLinkedQueue() }.add(
                                    H5ResItem(requestUrl, wrapResponse.body?.size ?: 0)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    FusionLog.logWithTag("[PreLoadBackground]", "add stat err: ${e.message}")
                }
                // A null chain result is recorded as status 4.
                fusionRuntimeInfo.recordIntercept(requestUrl, wrapResponse?.status ?: 4)
            }

            val te = System.currentTimeMillis() - ts
            request?.responseData?.addLoadTime(te)

            return resourceResponse ?: super.shouldInterceptRequest(webView, request)
        } catch (t: Throwable) {
            FusionLog.logWithTag(TAG, "intercept request error:**************************${t.message} ")
            t.printStackTrace()
        }
        val te = System.currentTimeMillis() - ts
        request?.responseData?.addLoadTime(te)
        return super.shouldInterceptRequest(webView, request)
    }

    override fun onPageFinished(webView: WebView2?, url: String?) {
        super.onPageFinished(webView, url)
        // ignore when empty
        if (TextUtils.isEmpty(url)) return
        if (webView == null) return
        if (!PreloadTask2.isEnabled()) return

        // ignore preload page
        if (PreloadTask2.isPreloading(url!!) || PreloadTask2.isPreloadUrl(url)) return

        // Window flags make injection and notification happen once per page. The observer notifies
        // 'mutation' 80 ms after the body has children, more than 20 characters of text or a body
        // over 2 px, and otherwise 'timeout' fires after 3000 ms. safeNotify disconnects the
        // observer and clears the timer, and JSONObject.quote embeds the URL as a JS string
        // literal.
        val debugJs = """(function(url) {
 try {
   if (window.__android_final_visible_injected_debug__) {
     return;
   }
   window.__android_final_visible_injected_debug__ = true;
   function safeNotify(reason) {
     try {
       if (window.__android_final_visible_notified_debug__) return;
       window.__android_final_visible_notified_debug__ = true;
       try { if (window.PreLoadRateEvent && PreLoadRateEvent.onLoad) PreLoadRateEvent.onLoad(reason || 'none', url || ''); } catch(e) {  }
     } catch(e) {
     } finally {
       try { if (mo) mo.disconnect(); } catch(e){}
       try { clearTimeout(timeoutId); } catch(e){}
     }
   }
   function looksLikeVisible() {
     try {
       if (document.body && document.body.children.length > 0) return true;
       if (document.documentElement && (document.documentElement.textContent || '').trim().length > 20) return true;
       if (document.body && document.body.getBoundingClientRect) {
         var r = document.body.getBoundingClientRect();
         if ((r.width && r.width>2) || (r.height && r.height>2)) return true;
       }
     } catch(e){}
     return false;
   }
   var mo;
   try {
     mo = new MutationObserver(function(mutations) {
       try {
         if (looksLikeVisible()) {
           setTimeout(function() { safeNotify('mutation'); }, 80);
         }
       } catch(e){  }
     });
     mo.observe(document.documentElement || document, { childList: true, subtree: true });
   } catch(e) {  }
   // ultimate timeout fallback
   var timeoutId = setTimeout(function() {
     safeNotify('timeout');
   }, 3000);
 } catch(err) {  }
})(${JSONObject.quote(url)});""".trimIndent()

        FusionLog.logWithTag("[PreLoadBackground]", "onPageFinished for $url")
        webView.evaluateJavascript(debugJs, null)
    }

    /**
     * If another thread inserts first, putIfAbsent returns that value and it is returned instead
     * of the new one, so every caller gets the same queue for a key.
     */
    private fun <K, V> ConcurrentHashMap<K, V>.getOrPut(key: K, defaultValue: () -> V): V {
        return this[key] ?: defaultValue().also { newValue ->
            this.putIfAbsent(key, newValue)?.let { return it }
        }
    }

    /**
     * Logs the type and leaves the decision to the supervisor's cacheable-MIME setting.
     */
    private fun isMimeSupported(mimeType: String): Boolean {
        FusionLog.logWithTag(TAG, "request url mimeType is $mimeType")
        return settingSupervisor.isCacheableMimeType(mimeType)
    }
}
