package com.didi.sdk.business.core.orderselector.constants

/**
 * errno values of the order list answer.
 */
enum class ErrorCode(val code: Int) {
    SUCCESS(0),
    /** The driver may not pick orders from the list now. */
    DISALLOW(100001)
}
