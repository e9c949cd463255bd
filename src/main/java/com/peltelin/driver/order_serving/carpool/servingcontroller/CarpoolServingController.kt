/*
 * Runs the serving flow for a carpool trip, where several orders share one travel id: it decides
 * which order is current and moves the state controller to that order's state. Broadcasts received
 * after startServing lead to route-plan requests, order-state queries or input to the current
 * state. Once a route plan loads, chooseOrderByRoutePlan makes the first planned order current, or
 * falls back to chooseOrderByLocalOrderStatus. The current order in OrderCache is the shared state
 * read throughout, and changeToOtherOrder is the only place here that replaces it. States are
 * registered under status codes 1, 2 and 4, and isActiveStatus accepts exactly those codes.
 */
package com.peltelin.driver.order_serving.carpool.servingcontroller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.OrderServingClient
import com.peltelin.driver.order_serving.ServingOmegaUtil
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.statecontroller.SeatWaitPassengerState
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.BaseServingController
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import com.peltelin.driver.util.HtmlTextUtils

class CarpoolServingController(context: FragmentActivity): BaseServingController(context) {

    private val mRequestHttpBiz: RequestHttpBiz = RequestHttpBiz()

    /**
     * Every handled action first needs a current order and a non-blank action, and the trip must
     * still be valid; otherwise the broadcast is dropped or serving ends.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val orderInfo = OrderCache.getInstance().getCurrentOrder() ?: return
            if (HtmlTextUtils.isBlank(intent.action)) return

            val travelId = orderInfo.travelId()
            // isTravelValid is false only when the travel id is non-blank and the cache holds no
            // orders under it, meaning every order of the trip is gone.
            if (!isTravelValid(travelId)){
                finishServing()
                return
            }
            val oid = intent.getStringExtra("params_oid")

            AppLog.getInstance().info("CarpoolServingController mReceiver state = ${intent.action}， status = ${orderInfo.mStatus}")
            when(intent.action) {
                "action_order_canceled_by_driver",
                "action_order_cancel_by_passenger",
                "action_order_status_error" -> {
                    if (HtmlTextUtils.isBlank(oid)) return
                    // The oid extra is matched with contains, not equality. If the cancelled or
                    // failed order is not the current one, only the passenger cards are refreshed
                    // and the route plan is kept.
                    if (!oid!!.contains(orderInfo.mOrderId)) {
                        BroadcastUtil.sendBroadcast("action_refresh_passenger_card_view");
                        return
                    }
                    // The current order was affected, so the plan is reloaded; its callback then
                    // picks the next order through chooseOrderByRoutePlan.
                    requestRoutePlan()
                }
                "action_route_plan_query",
                "action_order_change_route",
                "action_order_finish_success" -> {

                    requestRoutePlan()
                }

                "action.query.orderstate" -> {
                    queryOrderState(orderInfo)
                }
                "action_order_bottom_click" -> {
                    // Forwards the bottom click to the current state with no input; nothing
                    // happens before any state is entered.
                    controller.getCurrentState()?.handleInput(null)
                }
            }
        }
    }

    override fun exitServing() {
        super.exitServing()
        AppLog.getInstance().info("CarpoolServingController exitServing")
    }

    /**
     * With no current order, serving ends before any state is registered.
     */
    override fun registerStates() {
        val orderInfo = OrderCache.getInstance().getCurrentOrder()
        if (orderInfo == null) {
            finishServing()
            return
        }
        controller.registerState(1, GetPassengerState::class.java)
        controller.registerState(2, SeatWaitPassengerState::class.java)
        controller.registerState(4, SendPassengerState::class.java)
    }

    /**
     * Re-reads the current order from the cache by id. If that order is still active, the state
     * changes only when there is no state yet or the state differs. For example, current state 1
     * and a cached stateType of 2 leads to realGoNextState(2). Otherwise the first order of the
     * same trip is taken.
     */
    private fun chooseOrderByLocalOrderStatus() {
        AppLog.getInstance().info("CarpoolServingController choseOrderByLocalOrderStatus")
        val orderInfo = OrderCache.getInstance().getCurrentOrder() ?: return

        val choseOrderInfo: NOrderInfo? = OrderCache.getInstance().getOrder(orderInfo.mOrderId)
        if (choseOrderInfo != null && isActiveStatus(choseOrderInfo.mStatus)) {
            val orderStatus: Int = choseOrderInfo.stateType()
            val currentState = controller.getCurrentState()
            if (currentState == null){
                realGoNextState(orderStatus)
                return
            } else if (orderStatus != currentState.status) {
                realGoNextState(orderStatus)
            }
            AppLog.getInstance().info("CarpoolServingController  choseOrderContinue:$orderStatus")
        } else {
            val travelId = orderInfo.travelId()
            val orderList = OrderCache.getInstance().getOrdersByTravelId(travelId)
            if (orderList == null || orderList.isEmpty()) {
                finishServing()
                return
            }
            // If that first order is the current one, changeToOtherOrder returns without changing
            // state.
            changeToOtherOrder(orderList[0])
        }
    }

    /**
     * Called as the last step of startServing and undone by unregisterReceiver.
     */
    override fun registerReceiver() {

        val intent = IntentFilter()
        intent.addAction("action_order_bottom_click") //页面点击事件
        intent.addAction("action_order_canceled_by_driver") //司机主动取消订单
        intent.addAction("action_order_cancel_by_passenger") //乘客主动取消订单
        intent.addAction("action_order_finish_success") //订单完成成功
        intent.addAction("action_order_status_error") //订单状态错误
        intent.addAction("action.query.orderstate") //查询订单状态
        intent.addAction("action_route_plan_query")
        intent.addAction("action_order_change_route") //轨迹变化
        BroadcastUtil.registerReceiver(mReceiver, intent)
    }

    private fun chooseOrderByRoutePlan() {
        AppLog.getInstance().info("CarpoolServingController choseOrderByRoutePlan")
        val localOrderInfo = OrderCache.getInstance().getCurrentOrder() ?: return
        val list = RoutePlanUtil.getRouteList()
        // An empty plan triggers a new request, and the listener in requestRoutePlan calls this
        // method again once that request loads.
        if (list == null || list.isEmpty()) {
            AppLog.getInstance().info("CarpoolServingController RoutePlan list empty")
            requestRoutePlan()
            return
        }
        // The first planned entry is treated as the next order to serve, so it must already be
        // cached.
        val targetOrderInfo: NOrderInfo? = OrderCache.getInstance().getOrder(list.first().oid)
        if (targetOrderInfo == null) {
            AppLog.getInstance().info("CarpoolServingController local orderList not same oid")
            requestRoutePlan()
            return
        } else if (localOrderInfo.mOrderId?.equals(list.first().oid) == true) {
            AppLog.getInstance().info("CarpoolServingController RoutePlan no change")
            chooseOrderByLocalOrderStatus()
            return
        }
        changeToOtherOrder(targetOrderInfo)
    }

    private fun isActiveStatus(status: Int): Boolean {
        return status == 1 || status == 2 || status == 4
    }

    /**
     * Does nothing without a current order and a travel id. The callback ignores its routeList
     * argument, because chooseOrderByRoutePlan reads the list through RoutePlanUtil.getRouteList.
     */
    private fun requestRoutePlan() {
        val orderInfo = OrderCache.getInstance().getCurrentOrder()
        if (orderInfo == null) return
        if (HtmlTextUtils.isBlank(orderInfo.travelId())) return
        val planUtil = RoutePlanUtil()
        planUtil.requestRouteList(mContext, orderInfo.travelId(),
            object : RoutePlanUtil.RoutePlanListener {
                override fun onRoutePlanLoaded(routeList: List<NRoutePlanData>?) {
                    chooseOrderByRoutePlan()
                }
            })
    }

    /**
     * Steps run in this order: super setup, a route-plan request, a daemon start if the trip has
     * an active order, then a 1000 ms location interval and dismissed dialog if any order is
     * unfinished. The receiver is registered last, so broadcasts sent before then are not received
     * here.
     */
    override fun startServing(intent: Intent?) {
        super.startServing(intent)
        AppLog.getInstance().info("CarpoolServingController startServing")
        val orderInfo = OrderCache.getInstance().getCurrentOrder() ?: return
        requestRoutePlan()
        if (OrderCache.getInstance().hasActiveOrderForTravel(orderInfo.travelId())) {
            ServingUtil.startDaemon(orderInfo)
        }
        if (hasUnfinishedOrder()) {
            LocationProvider.getInstance().setInterval(1000L)
            ServingUtil.dismissDialog()
        }
        registerReceiver()
    }

    /**
     * The status is read from the state held before super.goNextState runs. Leaving state 1 or 2
     * triggers a new order choice from the route plan, while leaving state 4 does not.
     */
    override fun goNextState(result: Any?) {
        AppLog.getInstance().info("CarpoolServingController will goNextState")
        val currentState = controller.getCurrentState() ?: return

        super.goNextState(result)
        val currentStatus: Int = currentState.getStatus()
        if (currentStatus == 1 || currentStatus == 2) {
            chooseOrderByRoutePlan()
        }
    }

    /**
     * Reports the oid, then removes it only if it is still cached. The broadcast that follows
     * carries params_oid and is handled by this controller's own receiver.
     */
    private fun handleCarpoolOrderStatusIllegal(oid: String?) {
        if (HtmlTextUtils.isBlank(oid)) {
            return
        }

        ServingOmegaUtil.reportTechCancelType5(oid)
        val orderInfo: NOrderInfo? = OrderCache.getInstance().getOrder(oid)
        if (orderInfo == null) {
            return
        }
        OrderServingClient.removeOrder(oid, false)
        BroadcastUtil.sendBroadcast(
            "action_order_status_error"
        ) { intent -> intent.putExtra("params_oid", oid) }
    }

    override fun unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(mReceiver)
    }

    /**
     * Queries the states of all orders of the trip in one request, using the id string built by
     * the cache. Every response, including failures, goes to handleOrderStates.
     */
    private fun queryOrderState(order: NOrderInfo?) {
        if (order == null || HtmlTextUtils.isBlank(order.mOrderId) || HtmlTextUtils.isBlank(order.travelId())) {
            return
        }
        val orderIdsStr = OrderCache.getInstance().getOrderIdsByTravelId(order.travelId())
        mRequestHttpBiz.getOrderState(orderIdsStr, object : NetRequestCallbackAdapter<NOrderStateResponse>(){
            override fun onReceiveResponse(errorMsg: String?, response: NOrderStateResponse?) {
                handleOrderStates(response)
            }
        })
    }

    /**
     * Returns when the target id equals the current id, and TextUtils.equals also counts two nulls
     * as equal.
     */
    private fun changeToOtherOrder(targetOrder: NOrderInfo) {
        AppLog.getInstance().info("CarpoolServingController changeToOtherOrder targetOid = ${targetOrder.mOrderId}，targetOrderStatus = ${targetOrder.mStatus}")

        val localOrderInfo: NOrderInfo? = OrderCache.getInstance().getCurrentOrder()
        if (TextUtils.equals(targetOrder.mOrderId, if (localOrderInfo != null) localOrderInfo.mOrderId else null)) {
            return
        }
        OrderCache.getInstance().currentOrder= (targetOrder)
        realGoNextState(targetOrder.stateType())
    }

    /**
     * Responses that are null or carry a non-zero errno are ignored.
     */
    private fun handleOrderStates(result: NOrderStateResponse?) {
        // 处理异常
        if (result == null || result.errno != 0) {
            return
        }
        if (result.mData != null && HtmlTextUtils.isNotEmpty(result.mData.orders)) {
            for (state in result.mData.orders) {
                // An order counts as illegal when mIsLegal is 0, or when mIsLegal is 1 with a
                // status above 4. For example, mIsLegal 1 with status 5 is removed, while mIsLegal
                // 1 with status 4 is kept, as is any other non-zero flag.
                if (state.mIsLegal != 0) {
                    if (state.mIsLegal == 1 && state.mOrderStatus > 4) {
                        handleCarpoolOrderStatusIllegal(state.oid)
                    }
                } else {
                    handleCarpoolOrderStatusIllegal(state.oid)
                }
            }
        }
    }

    private fun isTravelValid(travelId: String): Boolean {
        return HtmlTextUtils.isBlank(travelId)
                || OrderCache.getInstance().countOrdersByTravelId(travelId) > 0
    }

    /// 判断是否存在未完成的订单
    private fun hasUnfinishedOrder(): Boolean {
        // Returns true when some order of the current trip has mStatus below 4. For example,
        // statuses [4, 2] give true.
        val currentOrder = OrderCache.getInstance().getCurrentOrder() ?: return false
        if (TextUtils.isEmpty(currentOrder.mOrderId)) return false

        val travelId = currentOrder.travelId()
        val orderList = OrderCache.getInstance().getOrdersByTravelId(travelId)
        for (orderInfo in orderList) {
            if (orderInfo.mStatus < 4) {
                return true
            }
        }

        return false
    }

    /**
     * A fresh bundle is passed on each change. After entering status 4, the daemon is stopped if
     * no order of the trip is still unfinished.
     */
    private fun realGoNextState(status: Int) {
        AppLog.getInstance().info("CarpoolServingController realGoNextState")
        val bundle = createBundle()
        controller.changeState(status, null, bundle)
        if (status == 4) {
            if (!hasUnfinishedOrder()) {
                ServingUtil.stopDaemonIfIdle()
            }
        }
    }
}
