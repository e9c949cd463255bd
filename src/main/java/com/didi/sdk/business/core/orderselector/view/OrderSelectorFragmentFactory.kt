/*
 * Maps order tab types to creators of their list fragments; only HH_SELECTOR has an entry.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListFragment as InstantListFragment

class OrderSelectorFragmentFactory {

    interface FragmentCreator {
        fun create(): Fragment
    }

    /**
     * The map is built on first access, and its creator returns a new fragment on every call.
     */
    private val factories by lazy {
        mapOf(
                OrderTabType.HH_SELECTOR to object : FragmentCreator {
                    override fun create(): InstantListFragment =
                            InstantListFragment()
                }
        )
    }


    /**
     * Returns null for any tab type that has no entry in the map.
     */
    fun createFragment(tabType: OrderTabType): InstantListFragment? { return factories[tabType]?.create() }


}
