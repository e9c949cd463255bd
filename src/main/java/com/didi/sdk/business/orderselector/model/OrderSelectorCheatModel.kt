package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import pk.SecurityReportInfo

/**
 * Touch data of the last press on an order-selector button (tool type and raw screen position),
 * sent along with list and grab requests for the anti-cheat check; built from a page's touch
 * record when one is given.
 */
class OrderSelectorCheatModel(touches: BroadOrderCheatModel? = null) : SecurityReportInfo() {
    init {
        touches?.let {
            toolType = it.toolType
            rawX = it.rawX
            rawY = it.rawY
        }
    }
}
