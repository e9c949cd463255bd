package com.didi.sdk.business.core.orderselector.constants

/**
 * Tabs of the order selector page.
 */
enum class OrderTabType {
    /** The instant order list ("选单大厅"). */
    HH_SELECTOR
}
