/*
 * Restores broadcast-order state one second after the app comes back to the foreground. It first
 * checks the serving proxy's stored route info. If that is valid and no trip is being served, it
 * starts page monitoring and resumes the flow for that order. Otherwise it checks the
 * broadcast-order manager's cache: an expired order gets a strive result posted, and any other
 * cached order is passed to recover. Going to the background is only logged.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.AppStateMonitor
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.LinkUpdater
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil
import com.didi.sdk.tools.utils.Schedulers
import app.serving.ServingProxy

/**
 * 闪单播单数据恢复，包括闪单播单中断时数据恢复和闪单播单异常时缓存内数据恢复
 */
class BroadOrderRecovery : AppStateMonitor.AppStateCallback {

    companion object {
        const val TAG = "BroadOrderRecovery"
    }

    override fun onForegroundStateChanged(state: Int) {
        // Only state 1 takes the active path; every other value is logged as inactive.
        if (state == 1) {
            AppLog.getLogger().info(TAG, "onAppStatChanged to ACTIVE")

            // check the order state after a short delay
            Schedulers.postDelayed({
                // These lookups run inside the delayed block, so they read state as it is one
                // second after the change.
                val proxy = ServingProxy.getInstance()
                val routeInfo = proxy.repository.getRouteInfo()
                // 推单页面已中断，数据有效的情况下继续进入推单流程，并且要求当前未在行程流程内
                if (routeInfo != null && routeInfo.isValid()
                                && !proxy.isServing) {
                    // Monitoring starts before resume, and both use the same order id.
                    BroadOrderTechOmegaUtil.startOrderServingPageMonitor(routeInfo.getOrderId())
                    proxy.getFlowController().resume(routeInfo.getOrderId())
                } else {
                    // 切回前台后，重新检查订单缓存情况，若缓存数据有效则恢复，若已失效则清除
                    val broadOrderManager = BroadOrderManager.getInstance()
                    // The cache is left untouched while the link updater reports an update for the
                    // app context.
                    if (broadOrderManager.hasCachedOrder() && !LinkUpdater.getInstance().isUpdating(
                                    ContextProvider.getInstance().getContext())) {
                        val broadOrder = broadOrderManager.getCache().order
                        // A null cached order does not count as expired, so it reaches recover as
                        // null.
                        if (broadOrder != null && broadOrder.isExpired()) {
                            AppLog.getLogger().info(TAG, "check broadOrder cache when enter foreground, " +
                            "cache is expired, post canceled")
                            // The result is built from the order id alone, and the log calls this
                            // posting a cancel.
                            broadOrderManager.getCache().postStriveResult(
                                    BroadOrderStriveResult(broadOrder.getOrderId()))
                        } else {
                            broadOrderManager.recover(
                                    broadOrderManager.getCache().order)
                        }
                    }
                }
            }, 1000)
        } else {
            AppLog.getLogger().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }
}
