/*
 * Caches which serving orders belong to the current trip so that a later launch can report them as
 * an app-termination event. updateCacheByIntoCharge writes the order ids, the trip id and a
 * timestamp in seconds into RecoverReportStorage. reportTerminateApp runs only when two switches
 * are on. It reads those values back, sends them with the launch time and then starts
 * RecoveryTimer, which keeps refreshing the stored timestamp.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object RecoverReportManager {
    const val TAG = "RecoverReportManager -> "

    /*******
     * 上报上次进程结束时缓存的订单信息，并启动时间戳定时器
     *******/
    @JvmStatic
    fun reportTerminateApp() {
        // If either switch is off, nothing is reported and the timer is not started.
        if (LinkUpdater.isApolloEnabled() && DriverInfo.getConfig().isReportEnabled()) {
            val oid = RecoverReportStorage.getOids()
            // An empty id string means no orders were cached, so no event is sent, but the timer
            // still starts below.
            if (!TextUtil.isEmpty(oid)) {
                val map = HashMap<String, Any?>()
                map["oid"] = oid
                map["lastkill_timestamp"] = RecoverReportStorage.getLastKillTimestamp()
                // In seconds, the same unit the cache update and the timer use when writing
                // lastkill_timestamp.
                map["launch_timestamp"] = System.currentTimeMillis() / 1000
                AnalyticsTracker.getInstance().trackEvent("hh_driver_terminate_app_bt", map)
                AppLog.getLogger().info(
                    TAG,
                    "上报：oids = $oid, lastTime = ${map["lastkill_timestamp"]}"
                )
            }
            RecoveryTimer.start()
        }
    }

    /*******
     * 进入送驾状态时更新本地缓存
     *******/
    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!LinkUpdater.isApolloEnabled()) {
            AppLog.getLogger().info(TAG, "updateCacheByIntoCharge apollo == false")
            return
        }
        val servingOrders = OrderCache.getInstance().servingOrders
        if (servingOrders.isEmpty()) {
            AppLog.getLogger().info(TAG, "updateCacheByIntoCharge serving order is empty")
            return
        }
        var oids = RecoverReportStorage.getOids()
        val travelId: String? = RecoverReportStorage.getTravelId()
        var isContinue = false
        //检查是否存在尚未缓存的订单
        servingOrders?.forEach {
            val oid = it.mOrderId
            if (!oids.contains(oid)) {
                isContinue = true
                return@forEach
            }
        }
        if (isContinue.not()) {
            AppLog.getLogger().info(TAG, "updateCacheByIntoCharge current all order already exist")
            return
        }
        val newTravelId: String? = OrderCache.getInstance().currentOrder?.travelId
        // An empty stored travel id always takes the reset branch. Example: stored "a,b" on trip
        // T1 with serving orders a, b, c still on T1 gives "a,b,c"; if the current trip is T2, the
        // string becomes the serving ids only.
        if (TextUtil.isEmpty(travelId).not() && travelId == newTravelId) {
            //行程未变：追加新订单ID
            val newServingOrders = ArrayList<NOrderInfo>()
            servingOrders?.forEach {
                val oid = it.mOrderId
                if (!oids.contains(oid)) {
                    newServingOrders.add(it)
                }
            }
            newServingOrders.forEach {
                oids = "$oids,${it.mOrderId}"
            }
        } else {
            //行程变化：全量重置
            oids = servingOrders.joinToString(",") { it.mOrderId }
        }
        val lastTime = System.currentTimeMillis() / 1000
        //更新本地缓存
        RecoverReportStorage.setOids(oids)
        RecoverReportStorage.setTravelId(newTravelId)
        // Also refreshes the timestamp here, so the stored last-alive time covers entering the
        // trip even before the next timer tick.
        RecoverReportStorage.setLastKillTimestamp(lastTime)
        AppLog.getLogger().info(
            TAG,
            "更新本地缓存信息（进送驾态）：oids = $oids, travelId = $newTravelId, lastTime = $lastTime"
        )
    }

}
