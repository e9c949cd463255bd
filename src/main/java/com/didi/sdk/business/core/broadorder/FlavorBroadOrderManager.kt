/*
 * Decides what happens when a broadcast order is shown or accepted, and fills gaps in pulled order
 * data. Serial orders go through the current serving state in ServingProxy. They are either
 * dropped or announced to a serial view by local broadcast, and on acceptance the order card is
 * fetched first. Non-serial orders open an activity when shown and start serving directly when
 * accepted. mergeBroadOrderInfo changes the pull response in place, using values from its embedded
 * order.
 */
package com.didi.sdk.business.core.broadorder

import android.os.Bundle
import app.serving.ServingProxy
import com.didi.sdk.business.api.ActivityService2
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.OrderStateManager
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.ToolsManager

class FlavorBroadOrderManager {
    companion object {
        private const val TAG = "FlavorBroadOrderManager"

        @JvmStatic
        fun processBroadOrderToBeShown(broadOrder: BroadOrder) {
            // The mode is set before the serial check, so it applies even when the serial branch
            // returns early.
            ToolsManager.getInstance().setMode(16);
            if (broadOrder.isSerialOrder) {
                //服务信息缺失或状态不为4时，清空待展示订单，不显示串单页面
                if (ServingProxy.getInstance().repository.servingInfo?.status != 4) {
                    // clear() empties the whole pending list, not just this order, and nothing is
                    // shown.
                    BroadOrderManager.getInstance().pendingOrders.clear()
                    return;
                }
                val bundle = Bundle()
                // Uses the same action and extra key as the success path of requestOrderCard, so
                // both a direct order and card data reach the serial view the same way.
                bundle.putSerializable("param_serial_broad_order", broadOrder)
                BroadcastUtil.sendBroadcast("action_serial_view_show", {
                    it.putExtras(bundle)
                })
            } else {
                ActivityService2.getInstance().startActivity(ContextProvider.getInstance().context)
            }
        }

        @JvmStatic
        private fun saveSerialOid(serialOid: String) {
            val oldSerialOid = ServingProxy.getInstance().repository.serialOid
            ServingProxy.getInstance().repository.replaceSerialOid(oldSerialOid, serialOid);
        }

        @JvmStatic
        fun acceptBroadOrder(broadOrder: BroadOrder) {
            // Example: a serial order that arrives while serving is paused and not canceled fails
            // this test. It falls to the else branch and starts serving like a normal order.
            if (broadOrder.isSerialOrder && (!BroadOrderBusinessService.getInstance().isServingPaused() || ServingProxy.getInstance().isCanceled)) {
                if (ServingProxy.getInstance().repository.servingInfo?.status != 4) {
                    // Returning here skips everything: no tip, no serial id update and no card
                    // request.
                    return
                }
                val orderId = broadOrder.orderId
                // The serial id is stored before the card request, so it stays replaced even if
                // that request fails.
                saveSerialOid(orderId)
                requestOrderCard(broadOrder)
            } else {
                BroadOrderManager.getInstance().showAcceptTip(broadOrder, R.raw.hh_broadorder_accept_succeed)
                BroadOrderTechOmegaUtil.startOrderServingPageMonitor(broadOrder.mOid)
                val bundle = Bundle()
                bundle.putParcelable("topSpeed", TopSpeedInfo(broadOrder.mOid, broadOrder.mPushToken, 4))
                ServingProxy.getInstance().servingStarter.startServing(broadOrder.mOid, false, bundle, null);
                // The order is removed from OrderStateManager only after the serving start call
                // returns.
                OrderStateManager.getInstance().removeOrder(broadOrder.mOid)
            }
        }

        @JvmStatic
        private fun requestOrderCard(order: BroadOrder) {
            val orderId = order.orderId
            val pushToken = order.pushToken
            // The pull type is read before the async call and copied onto the returned card data,
            // so the serial view gets the original order's pull type.
            val pullType = order.getPullType()
            BroadOrderBiz.getOrderCard(orderId, 4, pushToken, object : NetRequestCallback<NOrderCardResponse> {
                override fun onReceiveResponse(id: String?, response: NOrderCardResponse?) {
                    AppLog.getLogger().info(TAG + "serial dOrderCard response successfully")
                    // A null response makes null != 0 true, so a missing response, a nonzero errno
                    // or null data all take the fallback broadcast with only the order id. In the
                    // else branch, response is smart-cast to non-null.
                    if (response?.errno != 0 || response.data == null) {
                        BroadcastUtil.sendBroadcast("action_serial_received_view_show", {
                            it.putExtra("param_serial_strive_oid", orderId);
                        })
                        AppLog.getLogger().info(TAG + "serial gopick ResponseOrderCard onReceiveResponse data error------");
                    } else {
                        val bundle = Bundle()
                        val data = response.data
                        data.mPullType = pullType
                        bundle.putSerializable("param_serial_broad_order", data)
                        BroadcastUtil.sendBroadcast("action_serial_view_show", {
                            it.putExtras(bundle)
                        })
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse) {
                    // A network error sends the same fallback broadcast as bad data, so either way
                    // the receiver gets one of the two serial actions.
                    BroadcastUtil.sendBroadcast("action_serial_received_view_show", {
                        it.putExtra("param_serial_strive_oid", orderId);
                    })
                    AppLog.getLogger().info(TAG + "serial dOrderCard response error");
                }
            })
        }

        @JvmStatic
        fun mergeBroadOrderInfo(response: BroadOrderPullResponse): BroadOrderPullResponse {
            //未设置endOffScene和interceptPageInfo时，使用broadOrder中的字段
            if (response.mEndOffScene <= 0) {
                response.mBroadOrder?.let {
                    response.mEndOffScene = it.mEndOffScene;
                }
            }
            if (response.mInterceptPageInfo == null) {
                response.mBroadOrder?.let {
                    response.mInterceptPageInfo = it.mInterceptPageInfo;
                }
            }
            // Returns the same instance it changed, not a copy.
            return response;
        }

    }

}
