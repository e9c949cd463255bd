/*
 * Maps each order tab type to a creator and asks it for a view model tied to the caller's owner.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity

class OrderSelectorViewModelFactory {

    /**
     * The map is built once, on the first lookup, and only HH_SELECTOR has an entry.
     */
    private val factories: Map<OrderTabType, InstantOrderListFactory> by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to InstantOrderListFactory()
        )
    }

    /**
     * Any tab type without an entry yields null instead of a view model.
     */
    fun viewModelFor(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.create(owner)
    }

    interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.OrderListViewModel?
    }
}
