/*
 * Loads the carpool route plan for a travel id over the network, showing a loading indicator until
 * the reply or error arrives. requestRouteList stores the travel id and listener, then
 * loadRouteList starts a TimeOutUtil with the request callback and sends the request. A reply that
 * passes validation replaces the companion's shared route list and is passed to the listener. An
 * invalid reply or an error instead opens a retry dialog, which reruns the load with the stored id
 * and listener.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.DialogServiceHelper
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {
    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Shared by every instance and replaced whole on each successful load; it starts as an
         * empty list, not null.
         */
        private var routeList: List<NRoutePlanData>? = ArrayList()

        @JvmStatic
        @Synchronized
        fun getRouteList(): List<NRoutePlanData>? {
            return routeList
        }

        @JvmStatic
        fun setRouteList(data: List<NRoutePlanData>?) {
            routeList = data
        }
    }

    /**
     * Kept as fields so a retry from the dialog reuses the same id and listener.
     */
    private var travelId: String? = null
    private var routePlanListener: RoutePlanListener? = null

    fun requestRouteList(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.travelId = travelId
        this.routePlanListener = listener
        loadRouteList(context)
    }

    private fun loadRouteList(context: Activity) {
        val timeOutUtil = TimeOutUtil()
        // A null or empty id returns before the loading indicator appears, so the listener is
        // never called.
        if (TextUtil.isEmpty(travelId)) {
            AppLog.getInstance().info(TAG, "travelId == null")
            return
        }
        DialogServiceHelper.getInstance().showLoading()
        val callback = object : NetRequestCallback<QueryRoutePlanningResponse> {
            override fun onReceiveResponse(traceId: String?, response: QueryRoutePlanningResponse?) {
                DialogServiceHelper.getInstance().dismissLoading()
                // Once the timer reports a timeout, a late reply is dropped without touching the
                // shared list or the listener.
                if (timeOutUtil.isTimeOut()) {
                    return
                }
                // Cancelling here keeps the timer from firing after the reply has been handled.
                timeOutUtil.cancel()
                if (!isResponseValid(response)) {
                    showRetryDialog(context)
                    return
                }
                val routeData = response?.getData()?.getRoutes()
                setRouteList(routeData)
                routePlanListener?.onRoutePlanLoaded(routeData)
                AppLog.getInstance().info(TAG, "routePlan size = " + routeData?.size)
            }

            override fun onReceiveError(traceId: String?, error: BaseNetResponse?) {
                DialogServiceHelper.getInstance().dismissLoading()
                AppLog.getInstance().info(
                    TAG,
                    "RoutePlanUtil onReceiveError： errno = " + error?.errno + "， errmsg = " + error?.errmsg
                )
                if (timeOutUtil.isTimeOut()) {
                    return
                }
                timeOutUtil.cancel()
                showRetryDialog(context)
            }
        }
        // The timer is started before the request is sent, so both callback paths can check and
        // cancel it.
        timeOutUtil.start(callback)
        // travelId cannot be null here because of the emptiness check above.
        RequestHttpBiz().queryRoutePlanning(travelId!!, callback)
    }

    /**
     * Valid only if the routes are non-empty, errno is 0 and the first route's oid is in
     * OrderCache; for example, one route whose oid is not cached yields false and the retry
     * dialog.
     */
    private fun isResponseValid(response: QueryRoutePlanningResponse?): Boolean {
        val routeList = response?.getData()?.getRoutes()
        if (routeList.isNullOrEmpty()) {
            AppLog.getInstance().info(TAG, "onReceiveResponse：routeList is null")
            return false
        }
        // response cannot be null here, since a null response gives a null route list, which
        // returned false above.
        if (response!!.errno != 0) {
            AppLog.getInstance().info(
                TAG,
                "onReceiveResponse：errno = " + response.errno + "， errmsg = " + response.errmsg
            )
            return false
        }
        // Only the first route's oid is checked against the cache.
        val orderOid = routeList[0].getOid()
        val order = OrderCache.getInstance().getOrder(orderOid)
        if (order == null) {
            AppLog.getInstance().info(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

    interface RoutePlanListener {
        fun onRoutePlanLoaded(routeList: List<NRoutePlanData>?)
    }

    /**
     * Cancelable is off and retry is the only button.
     */
    private fun showRetryDialog(context: Activity) {
        DialogServiceHelper.getInstance().showDialog(
            context,
            DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                .setContent(context.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                .setCancelable(false)
                .addButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(context.getString(R.string.retry))
                        .setHighlight(true)
                        .setButtonId(1).build()
                )
                .build()
        ) { buttonId, _, _ ->
            // the retry button carries id 1
            if (buttonId == 1) {
                // Each retry creates a new TimeOutUtil and shows the loading indicator again.
                loadRouteList(context)
            }
        }
    }
}
