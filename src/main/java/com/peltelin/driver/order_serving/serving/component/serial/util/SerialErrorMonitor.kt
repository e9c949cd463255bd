/*
 * Pairs a start event (eventType 1) with a later event for the same order id and reports the time
 * between them to analytics. The start event is kept in memory and also saved as JSON in a
 * key-value store, so a later event can still be paired when the in-memory field is null.
 * Order-cache result callbacks feed type 3 end events into the same handler. Because Kotlin
 * initializes an object on first access, the listener is registered only then. Once a matching end
 * event is reported, both copies of the start are cleared.
 */
package com.peltelin.driver.order_serving.serving.component.serial.util

import ak0.ApiMarker
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.StorageManager
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent

object SerialErrorMonitor {

    private const val KEY_START_TRACK_INFO = "key_start_track_info"

    private val mStorage = StorageManager.getInstance().getStore("hh_serial_error_monitor_start_track_info")

    /**
     * Each callback stamps the current time at delivery, not at order time, so diffMills measures
     * arrival of the callback relative to the start.
     */
    init {
        // 订单结果回调统一作为结束事件(eventType = 3)上报
        BroadOrderBusinessService.getInstance().orderCache.addResultListener(object : IBroadOrderCache.IOnBroadOrderResultListener{
            override fun onOrderSuccess(oid: String) {
                handleTrackEvent(SerialTrackEvent(eventType = 3,oid=oid, isSpeedOrder = null, timestamp = System.currentTimeMillis()))
            }

            override fun onStriveSuccess(result: BroadOrderStriveResult) {
                handleTrackEvent(SerialTrackEvent(eventType = 3,oid=result.orderID, isSpeedOrder = null, timestamp = System.currentTimeMillis()))
            }

            override fun onStriveFinished(result: BroadOrderStriveResult) {

            }

            override fun onOrderCancelled(result: BroadOrderResultCancelled) {
                handleTrackEvent(SerialTrackEvent(eventType = 3,oid=result.mOrderId, isSpeedOrder = null, timestamp = System.currentTimeMillis()))
            }

            override fun onOrderFinished(result: BroadOrderStriveResult) {
                handleTrackEvent(SerialTrackEvent(eventType = 3,oid=result.orderID, isSpeedOrder = null, timestamp = System.currentTimeMillis()))
            }

            override fun onOrderStart(result: BroadOrderStriveResult) {
                handleTrackEvent(SerialTrackEvent(eventType = 3,oid=result.orderID, isSpeedOrder = null, timestamp = System.currentTimeMillis()))
            }

        })
    }

    private var mStartTrackEvent: SerialTrackEvent? = null

    // 计算两个serial埋点之间的时间差，并区分是否speed接单
    // 如果serialEnd的订单id不为空，并且与serialStart的订单id不一致，则不做上报
    // 上报结束事件后重置serialStart及其缓存
    @ApiMarker
    @JvmStatic
    fun handleTrackEvent(trackInfo: SerialTrackEvent) {
        // Blank ids are dropped for every event type, so a start without an oid is never stored.
        if (TextUtil.isBlank(trackInfo.oid)) return
        // eventType 1 为起始事件
        if (trackInfo.eventType == 1) {
            // A new start replaces any earlier start that was never paired.
            mStartTrackEvent = trackInfo
            saveStartTrackEvent(trackInfo)
            reportSerialEvent(
                eventType = trackInfo.eventType,
                oid = trackInfo.oid ?: "",
                timestamp = trackInfo.timestamp,
                diffMills = 0L,
                isSpeedOrder = trackInfo.isSpeedOrder
            )
        } else {
            // Reloads the persisted start when the in-memory field is null.
            if (mStartTrackEvent == null) mStartTrackEvent = loadStartTrackEvent()
            // A mismatched event returns without clearing, so the pending start still waits for
            // its own order's event.
            if (!TextUtil.isSameText(mStartTrackEvent?.oid, trackInfo.oid)) return
            // A start with a non-positive timestamp cannot give a meaningful difference, so
            // nothing is reported.
            if ((mStartTrackEvent?.timestamp ?: 0L) <= 0L) return
            // Example: start at 1,700,000,000,000 ms, end at 1,700,000,005,500 ms gives 5,500 ms,
            // which reportSerialEvent turns into diff_sec 5.
            val diffMills = trackInfo.timestamp - (mStartTrackEvent?.timestamp ?: 0L)
            reportSerialEvent(
                eventType = trackInfo.eventType,
                oid = trackInfo.oid ?: "",
                timestamp = trackInfo.timestamp,
                diffMills = diffMills,
                isSpeedOrder = (mStartTrackEvent?.isSpeedOrder)
            )
            // Clearing after the report means each start is paired at most once.
            saveStartTrackEvent(null)
            mStartTrackEvent = null
        }
    }

    private fun reportSerialEvent(
        eventType: Int,
        oid: String,
        timestamp: Long,
        diffMills: Long,
        isSpeedOrder: Boolean? = null
    ) {
        // Integer division truncates toward zero, so differences under one second report 0, and a
        // null isSpeedOrder is reported like false.
        val params = mapOf(
            "serial_event_type" to eventType,
            "is_speed_order" to if (isSpeedOrder == true) 1 else 0,
            "oid" to oid,
            "timestamp_sec" to (timestamp / 1000),
            "diff_sec" to (diffMills / 1000)
        )
        AnalyticsTracker.getInstance().trackEvent("hh_broadorder_serial_error_bt", params)
    }

    private fun saveStartTrackEvent(event: SerialTrackEvent?) {
        mStorage.putString(KEY_START_TRACK_INFO, Gson().toJson(event))
    }

    private fun loadStartTrackEvent(): SerialTrackEvent? {
        return try {
            val cacheString = mStorage.getString(KEY_START_TRACK_INFO, "")
            Gson().fromJson(cacheString, SerialTrackEvent::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }
}
