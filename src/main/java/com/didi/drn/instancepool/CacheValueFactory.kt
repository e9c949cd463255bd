package com.didi.drn.instancepool

/**
 * Makes the value kept for a cached instance: a marker of when it was cached.
 */
object CacheValueFactory {
    fun create(): Any = System.currentTimeMillis()
}
