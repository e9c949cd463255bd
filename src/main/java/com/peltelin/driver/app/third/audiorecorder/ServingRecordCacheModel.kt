package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/** One cached serving order for recording, with its remaining extension in seconds. */
class ServingRecordCacheModel(var orderInfo: NOrderInfo, var duration: Long) {

    fun updateDuration(duration: Long) {
        this.duration = duration
    }

    /** Takes the newer order info; true when its record flag changed, so recording restarts. */
    fun updateOrderInfo(orderInfo: NOrderInfo): Boolean {
        val changed = this.orderInfo.isRecordable() != orderInfo.isRecordable()
        this.orderInfo = orderInfo
        return changed
    }
}
