/*
 * Creates the order-list view model for one tab, scoped to the given store owner.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel

class InstantOrderListFactory : OrderSelectorViewModelFactory.ViewModelCreator {
    override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
        // Returns the instance this owner already holds, and creates one only on the first
        // request.
        return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
    }
}
