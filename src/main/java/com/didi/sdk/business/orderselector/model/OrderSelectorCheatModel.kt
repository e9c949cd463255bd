package com.didi.sdk.business.orderselector.model

/**
 * Touch data of the last press on an order-selector button (tool type and raw screen position),
 * sent along with grab requests for the anti-cheat check.
 */
class OrderSelectorCheatModel {
    var toolType: Int = 0
    var rawX: Float = 0f
    var rawY: Float = 0f
}
