package com.didi.sdk.business.broadorder.model

/** The broad-order screens name the broadcast order and its touch record from this package. */
typealias BroadOrder = com.didi.sdk.business.core.broadorder.model.BroadOrder
typealias BroadOrderCheatModel = com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
