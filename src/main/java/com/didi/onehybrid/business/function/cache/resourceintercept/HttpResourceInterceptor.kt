/*
 * Tries to serve each request from the engine's resource loader before any later handler. On a
 * loader result it copies the status, reason, headers and encoding into a response builder, sets a
 * MIME type worked out from the URL, and returns it; otherwise it passes the request on. Either
 * way it records the elapsed time and a hit flag of 1 or 0 on the request's stats, if any.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.util2.MimeTypeResolver
import com.didi.onehybrid.FusionEngine
import fusion.log.FusionLog
import norvitra.resource.ResourceHandler
import norvitra.resource.ResourceHandler.Chain
import norvitra.resource.model.WebResourceResponse2
import norvitra.resource.model.WebResourceResponseBuilder

/**
 * HTTP 资源加载拦截器
 **/
class HttpResourceInterceptor: ResourceHandler {
    private val TAG = "HttpResourceLoaderInter"
    override fun interceptChain(chain: Chain): WebResourceResponse2? {
        val start = System.currentTimeMillis()
        val request = chain.request()
        val stats = request.resourceRequest()?.responseData
        // A null URL becomes an empty string, which is still handed to the loader.
        val url = request.url?.toString() ?: ""
        val response = FusionEngine.getInstance().resourceLoader()
                .load(norvitra.resource.loader.ResourceRequest(url, request.headers() ?: emptyMap()))
        if(response != null) {
            val builder = WebResourceResponseBuilder()
            builder.setStatus(response.statusCode(), response.reasonPhrase())
            builder.setHeaders(response.headers())
            val mime = MimeTypeResolver.resolver(url)
            FusionLog.logWithTag(TAG, "mime Type is ${mime}")
            builder.setMimeType(mime)
            builder.setEncoding(response.encoding())
            // In-memory bytes win; the stream is used only when data() is null.
            response.data()?.let {
                builder.setData(it)
            } ?: run {
                builder.setDataStream(response.dataStream())
            }
            builder.setSource(3)
            FusionLog.logWithTag(TAG, "HttpResourceLoader is hit ${url}")
            // Timing is recorded in both branches before returning, so it covers the loader call
            // on a hit and on a miss.
            stats?.recordTime(System.currentTimeMillis() - start)
            stats?.recordHit(1)
            return  builder
        } else {
            stats?.recordTime(System.currentTimeMillis() - start)
            stats?.recordHit(0)
            // On a miss the same request goes to the next handler, whose response, possibly null,
            // is returned.
            return chain.proceed(request)
        }
    }
}
