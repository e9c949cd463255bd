package com.didi.onehybrid.business.function.cache.resourceintercept

import android.util.LruCache
import norvitra.resource.model.WebResourceResponse2

/**
 * Responses loaded while pages are active, kept by cache key; the least recently used go first.
 */
object ActiveLruCacheManager {
    private const val MAX_ENTRIES = 64
    private val cache = LruCache<String, WebResourceResponse2>(MAX_ENTRIES)

    fun get(key: String): WebResourceResponse2? = cache.get(key)

    fun put(key: String, response: WebResourceResponse2) {
        cache.put(key, response)
    }
}
