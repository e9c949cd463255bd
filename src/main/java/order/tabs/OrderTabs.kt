/*
 * Supplies a fixed list of order tab types that holds a single entry, HH_SELECTOR.
 */
package order.tabs

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabs {
    companion object {
        fun getTabTypes(): List<OrderTabType> {
            return listOf(
                OrderTabType.HH_SELECTOR
            )
        }
    }
}
