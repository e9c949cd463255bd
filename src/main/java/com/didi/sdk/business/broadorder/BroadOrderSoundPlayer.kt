package com.didi.sdk.business.broadorder

import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.BroadOrderManager

/** Plays an order's sounds (the accept sound) through the broad-order manager's player. */
class BroadOrderSoundPlayer private constructor() {
    companion object {
        private val INSTANCE = BroadOrderSoundPlayer()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun play(order: BroadOrder?, rawResId: Int): Int = BroadOrderManager.getInstance().playOrderSound(order, rawResId)
}
