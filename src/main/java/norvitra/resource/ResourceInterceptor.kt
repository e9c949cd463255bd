/*
 * Intercepts WebView resource requests. Only GET requests whose URL the settings supervisor
 * accepts are looked up, first in the local cache and then through the registered resource
 * interceptors. Each lookup is counted as a hit or a miss in the runtime info. If nothing answers,
 * or any Throwable is raised, the request goes to the base handler.
 */
package norvitra.resource

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.log.FusionLog
import fusion.setting.FusionSettingSupervisor
import hybrid.common.ResourceRequest
import hybrid.common.ResourceResponse
import evleto.WebEventHandler
import webview.WebView2
import java.util.Locale

class ResourceInterceptor(private val context: FusionSettingSupervisor,
                          private val fusionRuntimeInfo: FusionRuntimeInfo) : WebEventHandler() {
    companion object InterceptorCompanion {
        var EXCEPTION_COUNT = 0
    }

    private val TAG = "ResourceCacheItem"



    override fun shouldInterceptRequest(view: WebView2?, request: ResourceRequest?): ResourceResponse? {

        FusionLog.logWithTag(TAG, "shouldInterceptRequest enter ... ,url is " + request?.url.toString())
        try {
            var resp: ResourceResponse? = null
            val url = request?.url?.toString()
            // Uppercasing makes the GET check case-insensitive. A null request leaves method null,
            // so the check fails.
            val method = request?.method?.uppercase(Locale.getDefault())
            if ("GET" == method && context.shouldInterceptUrl(view, url)) {
                val headers = request?.requestHeaders
                url?.apply {
                    //先在本地缓存找
                    resp = getCachedResource(this, headers, view?.activity)

                    if (resp == null && !context.getResourceInterceptors().isNullOrEmpty()) {
                        //后走自定义的resourceHandlers过程
                        context.getResourceInterceptors().forEach {
                            // Every registered interceptor is called even after one responds, and
                            // a later non-null response replaces an earlier one.
                            it.intercept2(view, request)?.let { handled ->
                                resp = handled
                            }
                        }
                    }
                    if (resp != null) {
                        fusionRuntimeInfo.recordHit(this)
                    } else {
                        fusionRuntimeInfo.recordMiss(this)
                    }
                }
                // Returning inside let exits shouldInterceptRequest itself and skips the base
                // handler.
                resp?.let {
                    return it
                }
            }

            // This is reached for non-GET requests, for rejected URLs and for lookups that found
            // nothing, and records a miss for any non-null URL.
            url?.apply { fusionRuntimeInfo.recordMiss(this) }

        } catch (t: Throwable) {
            // The error is printed and swallowed, so a failed lookup falls back to the default
            // handling.
            t.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }

    // No local cache is consulted here, so every lookup misses.
    fun getCachedResource(url: String?, headers: Map<String, String>?, context: Context?): ResourceResponse? {
        return null
    }

}
