package com.didi.sdk.business.broadorder.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache

/**
 * The broadcast order the popup shows: the cached order, updated when the cache changes it.
 */
class BroadOrderViewModel : ViewModel(), IBroadOrderCache.IOnBroadOrderResultListener {
    private val cache = BroadOrderBusinessService.getInstance().orderCache

    val broadOrder = MutableLiveData<BroadOrder?>()

    init {
        broadOrder.value = cache.order
        cache.addResultListener(this)
    }

    override fun onOrderChanged(oid: String?) {
        broadOrder.postValue(cache.order)
    }

    override fun onCleared() {
        cache.removeResultListener(this)
    }
}
