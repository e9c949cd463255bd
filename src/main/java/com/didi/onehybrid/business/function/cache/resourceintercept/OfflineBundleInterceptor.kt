/*
 * Forwards every request unchanged to the next handler, so it never builds a response itself and
 * returns whatever the rest of the chain yields.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import norvitra.resource.ResourceHandler
import norvitra.resource.ResourceHandler.Chain
import norvitra.resource.model.WebResourceResponse2

/**
 * Offline Bundle拦截器，目前直接把请求交给下一个拦截器处理
 **/
class OfflineBundleInterceptor: ResourceHandler {
    private val TAG = "OfflineBundleInterceptor"
    override fun interceptChain(chain: Chain): WebResourceResponse2? {
        val request = chain.request()
        val requestUrl = request.url?.toString() ?: ""
        return chain.proceed(
            request
        )
    }
}
