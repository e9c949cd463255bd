package com.peltelin.driver.order_serving.cancelconfirm

/** The order the cancel flow is working on (null when none). */
object CancelPageCurrentCache {
    var currentOrderId: String? = null
}
