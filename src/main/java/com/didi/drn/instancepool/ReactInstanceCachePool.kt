/*
 * Holds DRNInstanceInfo entries in a FixedSizeCacheMap built with maxSize. Caching an instance
 * stores it as a key, mapped to a value made by CacheValueFactory.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

class ReactInstanceCachePool(private val maxSize:Int) : FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        put(instance, CacheValueFactory.create())
    }

    fun acquireReactInstance(key: BundleKey): ReactInstanceManager? {
        return null
    }
}
