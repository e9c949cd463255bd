/*
 * Runs an ordered list of handlers as a chain. Each proceed call wraps the next index in a new
 * chain, hands it to the handler at the current index, and that handler either answers or calls
 * proceed on the chain it got. Once the index passes the end, the result is null. Per-handler time
 * is reported by URL.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.util2.InterceptorTimeReporter
import fusion.log.FusionLog
import java.io.IOException
import norvitra.resource.ResourceHandler
import norvitra.resource.model.ResourceChainRequest
import norvitra.resource.model.WebResourceResponse2

/**
 * 资源拦截链：依次把请求交给各个拦截器处理
 **/
class RealResourceChain(
    private val interceptors: List<ResourceHandler>,
    private val index:Int,
    private val request: ResourceChainRequest,
) : ResourceHandler.Chain {

    private val TAG: String = "RealResourceChain"

    @Throws(IOException::class)
    override fun proceed(request: ResourceChainRequest): WebResourceResponse2? {
        // With two handlers, the chain at index 2 returns null without logging or reporting.
        if(index >= interceptors.size) return null
        val start = System.currentTimeMillis()
        // The new chain holds the request passed in here, so the next handler's request() sees it,
        // not the one stored in this chain.
        val nextChain = RealResourceChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        FusionLog.logWithTag(TAG, "Chain--- ${interceptor.javaClass.name} proceed start ...")
        val response = interceptor.interceptChain(nextChain)
        // 上报耗时统计
        val url = request.url
        if (url != null) {
            // A failure in reporting is swallowed so it cannot lose the response.
            runCatching {
                // The cost includes any handlers called further down: if A spends 5 ms itself and
                // B 20 ms, A reports 25.
                val cost = (System.currentTimeMillis() - start)
                InterceptorTimeReporter.report(url.toString(), interceptor.javaClass.name, cost)
            }
        }
        FusionLog.logWithTag(TAG, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response == null} ...")

        return response
    }
    override fun request(): ResourceChainRequest {
        return request
    }
}
