/*
 * Serves web resource responses from ActiveLruCacheManager before passing the request down the
 * handler chain. Any non-null downstream response is then stored under the request key.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import androidx.annotation.RequiresApi
import fusion.log.FusionLog
import norvitra.resource.ResourceHandler
import norvitra.resource.ResourceHandler.Chain
import norvitra.resource.model.WebResourceResponse2

class ActiveCacheInterceptor: ResourceHandler {
    private val TAG = "ActiveCacheInterceptor"
    @RequiresApi(21)
    override fun interceptChain(chain: Chain): WebResourceResponse2? {

        val request = chain.request()
        val requestUrl = request.url?.toString()
        val key = request.key

        // An empty key skips both the cache lookup and the store, so the request always goes down
        // the chain.
        if (key.isNotEmpty()) {
            val lruCache = ActiveLruCacheManager.get(key)
            if (lruCache != null){
                FusionLog.logWithTag(TAG, "Activate cache is hit $requestUrl")
                // A hit is marked with status 5 and returned without proceeding the chain.
                lruCache.updateStatus(5)
                return lruCache
            }
        }
        val response = chain.proceed(request)

        if (key.isNotEmpty() && response != null) {
            FusionLog.logWithTag(TAG, "Activate cache put $requestUrl")
            ActiveLruCacheManager.put(key, response)
        }
        return response

    }
}
