package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.OrderListCallback
import com.didi.sdk.business.orderselector.grab.GrabManager
import com.didi.sdk.business.orderselector.model.OrderSelectorCheatModel
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.view.OrderSelectorRequestCallback
import order.request.SelectorRequest
import pk.RequestEnv
import java.util.UUID
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderRequestManager as CoreRequestManager

/**
 * The list page's requests, sent through the core InstantOrderRequestManager; its answers are
 * handed to the page's callback as the page names them. One session id per page.
 */
class InstantOrderRequestManager(
    lifecycleOwnerProvider: () -> LifecycleOwner?,
    private val cheatModelProvider: () -> OrderSelectorCheatModel,
    sortTypeProvider: () -> Int,
    private val callback: OrderSelectorRequestCallback<InstantOrderListResponse.OrderInfo>,
    grabCallback: GrabManager.GrabCallback
) {
    val sessionId: String = UUID.randomUUID().toString()

    private var requesting = false

    private val core = CoreRequestManager(
        fetchLifecycleOwner = lifecycleOwnerProvider,
        fetchTouchEvent = cheatModelProvider,
        fetchSortTYpe = sortTypeProvider,
        fetchDataCallback = object : OrderListCallback<InstantOrderListResponse.OrderInfo> {
            override fun onStart(reqEnv: RequestEnv) { requesting = true }
            override fun onCancel(reqEnv: RequestEnv) = callback.onFail(env(reqEnv))
            override fun onNetError(reqEnv: RequestEnv) = done { callback.onError(env(reqEnv)) }
            override fun onEmpty(reqEnv: RequestEnv) = done { callback.onNoSuchCallback(env(reqEnv)) }
            override fun onSuccess(reqEnv: RequestEnv, data: InstantOrderListResponse.OrderInfo) =
                done { callback.onSuccess(env(reqEnv), data) }
            override fun onDisabled(reqEnv: RequestEnv, disableInfo: OrderSelectorDisableInfo) =
                done { callback.onDisallow(env(reqEnv), disableInfo) }
            override fun onStatusChanged(reqEnv: RequestEnv, onlineStatus: SetOnlineStatusResponse) =
                done { callback.onIntercept(env(reqEnv), onlineStatus) }
        },
        grabOrderCallback = grabCallback
    )

    private fun env(reqEnv: RequestEnv) = SelectorRequest(reqEnv.scene, reqEnv.operationType)

    private fun done(block: () -> Unit) {
        requesting = false
        block()
    }

    fun isRequesting(): Boolean = requesting

    fun firstLoad() = core.requestOnFirstIn(cheatModelProvider())

    fun pullToRefresh(cheatModel: OrderSelectorCheatModel? = null) = core.requestOnPullToRefresh(cheatModel)

    fun changeSortType(sortType: Int) = core.requestOnSortTypeChanged(sortType)

    fun refreshAfterGrabFailed() = core.requestOnGrabFailed()

    fun autoRefresh() = core.requestOnAutoRefresh()

    fun refreshRetry(isTigerByPullRefresh: Boolean) = core.requestWithOperateType(isTigerByPullRefresh)

    fun loadMore() = core.requestOnLoadMore()

    fun grabOrder(broadOrder: BroadOrder, cheatModel: OrderSelectorCheatModel) = core.grabOrder(broadOrder, cheatModel)

    fun destroy() {
        requesting = false
        core.release()
    }
}
