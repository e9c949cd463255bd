package com.didi.sdk.business.core.orderselector.constants

/**
 * Why an order list request is made; value is what the server receives as "scene".
 */
enum class RequestScene(val value: Int) {
    FIRST_IN(0),
    REFRESH_AUTO(1),
    REFRESH_MANUAL(2)
}
