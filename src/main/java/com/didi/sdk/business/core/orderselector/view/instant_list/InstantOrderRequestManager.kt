/*
 * Issues list requests for an instant order list and forwards grab attempts, letting at most one
 * list request run at a time. Each request method builds a RequestEnv from a scene and an
 * operation type, then calls isRequestBlocked, which stops the request if a list request is still
 * running, if a grab is in progress, or if there is no network. When the request goes ahead, the
 * method gives the shared FetchDataListener that env and keeps the tag the api returns in
 * mRequestTag. The listener posts each result through Schedulers, clears the tag, and turns the
 * response errno into success, disabled, status-change or empty callbacks.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.ErrorCode
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.OrderListCallback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.util.NetworkUtils
import mk.OrderApi
import mk.OrderStriver
import pk.RequestEnv
import pk.SecurityReportInfo

class InstantOrderRequestManager @JvmOverloads constructor(
    private val api: OrderApi = OrderApi(OrderTabType.HH_SELECTOR),
    private val fetchLifecycleOwner: () -> LifecycleOwner?,
    private val fetchTouchEvent: () -> SecurityReportInfo,
    private val fetchSortTYpe: () -> Int,
    private val fetchDataCallback: OrderListCallback<InstantOrderListResponse.OrderInfo>,
    private val grabOrderCallback: OrderStriver.GrabOrderCallback
) {
    companion object {
        const val TAG = "InstantOrderRequestManager -> "
    }

    /**
     * Non-null while a list request is running. It is set from the fetch return value and cleared
     * by the listener or by release, and while it is set isRequestBlocked rejects every new
     * request.
     */
    private var mRequestTag: Any? = null

    private var mOrderStriver: OrderStriver = OrderStriver(grabOrderCallback)

    /**
     * One listener serves every request, and each request method overwrites its reqEnv. This only
     * works because isRequestBlocked lets one request run at a time.
     */
    private var mRequestListener = FetchDataListener(
        fetchDataCallback,
        resetReqTag = { mRequestTag = null }
    )

    /**
     * The last scene recorded by a request method. requestWithOperateType reads it to decide
     * whether to repeat the first-in request or a pull-to-refresh request.
     */
    private var mLatestRequestScene = RequestScene.FIRST_IN

    /**
     * Cancels the running list request and any grab, and clears the tag so a later request is not
     * blocked.
     */
    fun release() {
        AppLog.logger().info(TAG, "release")
        mRequestTag?.let {
            api.cancelRequest(it)
            mRequestTag = null
        }
        mOrderStriver.cancel()
    }

    fun getApiTag(): String {
        return api.tag
    }

    /**
     * 抢单
     */
    fun grabOrder(broadOrder: BroadOrder, cheatModel: SecurityReportInfo) {
        AppLog.logger().info(TAG, "grabOrder")
        val lifecycleOwner = fetchLifecycleOwner()
        // A grab goes ahead only if an owner exists and is at least STARTED. Otherwise it is only
        // logged, and grabOrderCallback is not called from here.
        if (lifecycleOwner == null
            || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            AppLog.logger().info(
                TAG,
                "grabOrder fail, lifecycleOwner=$lifecycleOwner currentState=${lifecycleOwner?.lifecycle?.currentState}"
            )
            return
        }
        mOrderStriver.grab(lifecycleOwner, broadOrder, cheatModel, api, null)
    }

    fun isStriving(): Boolean {
        return mOrderStriver.isStriving()
    }

    /**
     * operateType is 1 for a pull refresh and 2 otherwise. Only FIRST_IN repeats the first-in
     * request, and any other scene sends a pull-to-refresh request. For example, after
     * requestOnAutoRefresh sets REFRESH_AUTO, this call sends a pull-to-refresh request and the
     * scene becomes REFRESH_MANUAL.
     */
    fun requestWithOperateType(isTigerByPullRefresh: Boolean = false) {
        when (mLatestRequestScene) {
            RequestScene.FIRST_IN -> {
                requestOnFirstIn(fetchTouchEvent().apply {
                    operateType = if (isTigerByPullRefresh) 1 else 2
                })
            }
            else -> {
                requestOnPullToRefresh(fetchTouchEvent().apply {
                    operateType = if (isTigerByPullRefresh) 1 else 2
                })
            }
        }
    }

    /**
     * 首次进入请求
     */
    fun requestOnFirstIn(securityReportInfo: SecurityReportInfo? = null) {
        // The scene is recorded before the block check, so a blocked request still changes what
        // requestWithOperateType repeats later.
        mLatestRequestScene = RequestScene.FIRST_IN
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.FIRST_IN)

        if (isRequestBlocked(reqEnv)) return
        AppLog.logger().info(TAG, "requestOnFirstIn2  ${reqEnv.scene}")
        // reqEnv is set on the listener before the fetch runs, so any callback reports the env of
        // this request.
        api.fetchFirstIn(
            scene = reqEnv.scene,
            securityReportInfo = securityReportInfo,
            netRequestCallback = mRequestListener.apply { this.reqEnv = reqEnv })
            .also { mRequestTag = it }
    }

    fun requestOnAutoRefresh() {
        mLatestRequestScene = RequestScene.REFRESH_AUTO

        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.AUTO_REFRESH)
        if (isRequestBlocked(reqEnv)) return
        AppLog.logger().info(TAG, "requestOnAutoRefresh2  ${reqEnv.scene}")
        api.fetchAutoRefresh(
            scene = reqEnv.scene,
            sortType = fetchSortTYpe(),
            netRequestCallback = mRequestListener.apply { this.reqEnv = reqEnv }
        ).also { mRequestTag = it }
    }

    /**
     * 主动刷新(下拉刷新)
     */
    fun requestOnPullToRefresh(securityReportInfo: SecurityReportInfo? = null) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL

        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.PULL_TO_REFRESH)
        if (isRequestBlocked(reqEnv)) return
        AppLog.logger().info(TAG, "requestOnPullToRefresh2  ${reqEnv.scene}")
        // If no report is passed in, a fresh touch report with operateType 1 is used.
        api.fetchPullToRefresh(
            scene = reqEnv.scene,
            sortType = fetchSortTYpe(),
            securityReportInfo = securityReportInfo ?: fetchTouchEvent().apply {
                operateType = 1
            },
            netRequestCallback = mRequestListener.apply { this.reqEnv = reqEnv }
        ).also { mRequestTag = it }

    }

    /**
     * 加载更多
     */
    fun requestOnLoadMore() {
        // Load more sends the REFRESH_MANUAL scene but leaves mLatestRequestScene unchanged, so
        // requestWithOperateType still repeats the previous scene's request.
        val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_LOAD_MORE)
        if (isRequestBlocked(reqEnv)) return
        AppLog.logger().info(TAG, "requestOnLoadMore2  ${reqEnv.scene}")
        api.fetchLoadMore(
            scene = reqEnv.scene,
            sortType = fetchSortTYpe(),
            securityReportInfo = fetchTouchEvent(),
            netRequestCallback = mRequestListener.apply { this.reqEnv = reqEnv }
        ).also { mRequestTag = it }
    }

    /**
     * 抢单失败之后刷新
     */
    fun requestOnGrabFailed() {
        // After a failed grab the scene counts as an automatic refresh.
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.ORDER_GRAB_FAIL)
        if (isRequestBlocked(reqEnv)) return
        AppLog.logger().info(TAG, "requestOnGrabFailed2 ${reqEnv.scene}")
        api.fetchGrabFailed(
            scene = reqEnv.scene,
            sortType = fetchSortTYpe(),
            netRequestCallback = mRequestListener.apply { this.reqEnv = reqEnv }
        ).also { mRequestTag = it }
    }

    /**
     * 切换排序方式
     */
    fun requestOnSortTypeChanged(sortType: Int) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.SORT_TYPE_CHANGED)
        if (isRequestBlocked(reqEnv)) return
        AppLog.logger().info(TAG, "requestOnSortTypeChanged2 $sortType   ~  ${reqEnv.scene}")
        // The sortType argument is sent as given instead of fetchSortTYpe(), with operateType 3 on
        // the touch report.
        api.fetchSortTypeChanged(
            scene = reqEnv.scene,
            sortType = sortType,
            securityReportInfo = fetchTouchEvent().apply {
                operateType = 3
            },
            netRequestCallback = mRequestListener.apply { this.reqEnv = reqEnv }
        ).also { mRequestTag = it }
    }

    /**
     * Checks run in order, and only the first match fires: a running request or a grab in progress
     * leads to onCancel, and no network leads to onNetError. Exactly one of onCancel, onNetError
     * or onStart is called on each call. onStart fires only when the request is allowed, just
     * before the caller issues the fetch.
     */
    private fun isRequestBlocked(reqEnv: RequestEnv): Boolean {
        var isBlocked = false
        // 取消刷新
        if (mRequestTag != null) {
            AppLog.logger().info(TAG, "cancel fetchData (is fetching data)")
            isBlocked = true
            fetchDataCallback.onCancel(reqEnv)
        }
        // 抢单中 一定不能刷新
        else if (mOrderStriver.isStriving()) {
            AppLog.logger().info(TAG, "cancel fetchData (is striving)")
            isBlocked = true
            fetchDataCallback.onCancel(reqEnv)
        }
        // 网络异常
        else if (!NetworkUtils.isNetworkAvailable(ContextProvider.instance().appContext)) {
            AppLog.logger().info(TAG, "cancel fetchData (net err)")
            isBlocked = true
            fetchDataCallback.onNetError(reqEnv)
        }
        if (!isBlocked) {
            fetchDataCallback.onStart(reqEnv)
        }
        return isBlocked
    }

    /**
     * Turns the network result into OrderListCallback calls for the env of the current request.
     */
    private class FetchDataListener(
        var callback: OrderListCallback<InstantOrderListResponse.OrderInfo>,
        val resetReqTag: () -> Unit
    ) : NetRequestCallback<InstantOrderListResponse> {
        /**
         * Must be set before any response arrives. Every request method assigns it before calling
         * the api.
         */
        lateinit var reqEnv: RequestEnv

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            // The tag is cleared before the callback runs, so a callback that starts a new request
            // is not rejected as a duplicate.
            Schedulers.postDelayed({
                resetReqTag()
                callback.onNetError(reqEnv)
            }, 0L)
        }

        override fun onReceiveResponse(id: String?, result: InstantOrderListResponse?) {
            Schedulers.postDelayed({
                resetReqTag()
                // A null result has a null errno and falls to the else branch. There onlineStatus
                // is also null, so the callback gets onEmpty.
                when (result?.errno) {
                    ErrorCode.SUCCESS.code -> {
                        // result cannot be null here because its errno matched the success code.
                        val data = result.data
                        if (data == null) {
                            callback.onEmpty(reqEnv)
                            return@postDelayed
                        }

                        val orderDetail = data.orderDetail
                        // Each order gets mPullType 4 before it is handed on. A null orders list
                        // is passed on unchanged.
                        orderDetail.orders?.forEach {
                            // 注意：修改PullType
                            it.mPullType = 4
                        }

                        callback.onSuccess(reqEnv, orderDetail)
                    }
                    // A DISALLOW response with no disableInfo counts as empty instead of disabled.
                    ErrorCode.DISALLOW.code -> {
                        val disableInfo = result.data?.disableInfo
                        if (disableInfo == null) {
                            callback.onEmpty(reqEnv)
                            return@postDelayed
                        }
                        callback.onDisabled(reqEnv, disableInfo)
                    }
                    else -> {
                        // Any other errno is read as an online-status change when the data carries
                        // a status, and as empty when it does not.
                        val onlineStatus = result?.data?.onlineStatus
                        if (onlineStatus == null) {
                            callback.onEmpty(reqEnv)
                            return@postDelayed
                        }
                        callback.onStatusChanged(reqEnv, onlineStatus)
                    }
                }
            }, 0L)
        }
    }
}
