package com.peltelin.driver.order_serving.serving.model

/** One serial-order tracking point: eventType 1 starts a pair, any other type ends it. */
data class SerialTrackEvent(
    val eventType: Int,
    val oid: String?,
    val isSpeedOrder: Boolean?,
    val timestamp: Long
)
