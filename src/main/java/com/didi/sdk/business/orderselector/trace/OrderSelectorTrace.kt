package com.didi.sdk.business.orderselector.trace

import orderselector.OrderSelectorTracker

object OrderSelectorTrace {
    /** The list page shows in this status (2: intercepted). */
    fun trackPageShow(sessionId: String?, status: Int) = OrderSelectorTracker.trackPageSwitch(sessionId, status)
}
