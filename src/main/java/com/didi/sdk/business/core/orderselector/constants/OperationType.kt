package com.didi.sdk.business.core.orderselector.constants

/**
 * The user or timer action behind an order list request.
 */
enum class OperationType {
    FIRST_IN,
    AUTO_REFRESH,
    PULL_TO_REFRESH,
    PULL_TO_LOAD_MORE,
    ORDER_GRAB_FAIL,
    SORT_TYPE_CHANGED
}
