/*
 * Drives the instant order list screen by turning user actions, captured touches and timers into
 * calls on InstantOrderRequestManager. It then maps that manager's request and grab callbacks onto
 * LiveData the page observes: page type, refresh-layout state, sort options, grab loading, toasts
 * and dialogs. Two countdowns share the auto refresh state. The auto refresh Timer is restarted
 * from each response's timeout, and StartCloseCountDownTask schedules a close countdown that hides
 * the auto refresh ticks while it runs and starts an auto refresh when it ends. setup must be
 * called first, and a countdown that ends while the page is not started marks the page dirty so
 * the next ON_START refreshes it.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.BusinessService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DialogServiceProvider.ButtonClickCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.serving.OrderServingCallbacks
import com.didi.sdk.business.api.serving.OrderServingResult
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.BroadOrderSoundPlayer
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.OperationType
import com.didi.sdk.business.orderselector.constants.RefreshLayoutState
import com.didi.sdk.business.orderselector.grab.GrabManager
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.model.GrabLoadingState
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorCheatModel
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.OrderSelectorRequest
import com.didi.sdk.business.orderselector.model.OrderSelectorSortInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.orderselector.model.OrderSelectorSpeedInterceptInfo
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.business.orderselector.trace.OrderSelectorTrace
import com.didi.sdk.business.orderselector.util.OrderSelectorUtils
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity
import com.didi.sdk.business.orderselector.view.OrderSelectorRequestCallback
import com.didi.sdk.business.orderselector.view.SessionIdProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioPlaybackListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.UiThreadHandler

/**
 * ViewModel that also observes ON_START, receives every touch the activity dispatches and hands
 * out the request session id for dialogs and tracing.
 */
open class InstantOrderListViewModel : ViewModel(), LifecycleObserver, OrderSelectorActivity.ViewTouchEventDispatcher,
    SessionIdProvider {

    /**
     * Default grab intercept texts, looked up from resources once, when the companion is first
     * accessed.
     */
    companion object {

        val DEFAULT_GRAB_INTERCEPT_TITLE: String =
            ResourceUtils.getString(R.string.order_grab_result_tips_title_default)

        val DEFAULT_GRAB_INTERCEPT_CONTENT: String =
            ResourceUtils.getString(R.string.order_grab_result_tips_msg_default)

        val DEFAULT_GRAB_INTERCEPT_BUTTON: String =
            ResourceUtils.getString(R.string.continue_pick_order)
    }

    /**
     * Set when an auto refresh countdown ends but the refresh cannot run now. Every refresh entry
     * point clears it, but load more does not, and ON_START triggers a refresh while it is set.
     */
    private var isPageDirty = false

    /**
     * Current auto refresh countdown; replaced by each startAutoRefreshCountDown and stays null
     * until one is started while the page is at least STARTED.
     */
    private var autoRefreshTimer: Timer? = null

    /**
     * Set by setup; the request manager's provider asserts it non-null, so no request may be
     * issued before setup.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Which body the page shows (order list, empty list, error, disallow and so on) with its
     * payload; load more reads the previous ORDER_LIST payload back from here to merge lists.
     */
    private val pageInfoMutable = MutableLiveData<OrderSelectorPageType>()
    val pageInfo: LiveData<OrderSelectorPageType> = pageInfoMutable

    private val grabNoticeDialogInfoMutable = MutableLiveData<DialogInfo>()
    val grabNoticeDialogInfo: LiveData<DialogInfo> = grabNoticeDialogInfoMutable

    /**
     * Passed into grab result dialogs; only the button with index 2 leads to a refresh after a
     * failed grab, and other buttons do nothing here.
     */
    val grabBtnClickCallback: ButtonClickCallback = object : ButtonClickCallback {
        override fun onClick(btnIndex: Int, btnPosition: Int, btnText: String?) {
            if (btnIndex == 2) {
                notifyGrabFailed()
            }
        }
    }

    private val interceptDialogInfoMutable = MutableLiveData<SetOnlineStatusResponse>()
    val interceptDialogInfo: LiveData<SetOnlineStatusResponse> = interceptDialogInfoMutable

    /**
     * Starts as not loading; showLoading and hideLoading mutate this same instance and set it
     * again, so observers are notified on each change.
     */
    private val grabLoadingStatusMutable = MutableLiveData<GrabLoadingState>(GrabLoadingState(false, null))
    val grabLoadingStatus = grabLoadingStatusMutable as LiveData<GrabLoadingState>

    private val toastInfoMutable = MutableLiveData<String?>()
    val toastInfo: LiveData<String?> = toastInfoMutable

    /**
     * Its current sort type value is sent with every request (0 when unset); it must never hold
     * null because several paths assert it.
     */
    private val sortTypeInfoMutable = MutableLiveData<OrderSelectorSortInfo>(OrderSelectorSortInfo())
    var sortTypeInfo = sortTypeInfoMutable as LiveData<OrderSelectorSortInfo>

    private val refreshLayoutStateMutable = MutableLiveData<RefreshLayoutState>()
    val refreshLayoutState = refreshLayoutStateMutable as LiveData<RefreshLayoutState>

    // Collects touch events that are sent along with refresh and grab requests
    private val touchEventHolder = BroadOrderCheatModel()

    /**
     * The callbacks below read autoRefreshStatusMutable and closeRefreshTimer, which are declared
     * further down, so they must not run before construction finishes; the first request is issued
     * from setup.
     */
    private val requestManager = InstantOrderRequestManager(
        lifecycleOwnerProvider = { lifecycleOwner!! },
        cheatModelProvider = { OrderSelectorCheatModel(touchEventHolder) },
        sortTypeProvider = { sortTypeInfoMutable.value?.sortType?.value ?: 0 },
        callback = object : OrderSelectorRequestCallback<InstantOrderListResponse.OrderInfo>() {
            // Applies a successful page in order: it updates the sort options, restarts the auto
            // refresh countdown from the server timeout, schedules the close countdown, then
            // publishes the list, merging it with the previous one for load more.
            override fun onSuccess(
                reqEnv: OrderSelectorRequest,
                orderInfo: InstantOrderListResponse.OrderInfo
            ) {
                hideLoading()

                // The copy built from the response's sort types and sort value is published only
                // when it is selected or checked; otherwise the previous sort info stays.
                // orderSortTypes must be non-null or this throws.
                val newSortInfo = sortTypeInfoMutable.value!!
                    .copy(orderInfo.orderSortTypes!!, orderInfo.extraInfo?.sortValue ?: 0)
                    .let {
                        if (it.isSelected || it.isCheck) it else null
                    }
                if (newSortInfo != null) {
                    sortTypeInfoMutable.value = newSortInfo
                }
                if (orderInfo.extraInfo != null) {
                    // Load more never restarts the countdown, and a timeout of 0 or less leaves
                    // the running one as it is. Example: a refresh with timeout 30 sets state 2
                    // and 30 seconds, then starts a 30 second Timer.
                    if (reqEnv.operationType != OperationType.PULL_TO_LOAD_MORE
                        && orderInfo.extraInfo!!.timeout > 0
                    ) {
                        autoRefreshStatusMutable.value!!.apply {
                            closeRefreshState = 2
                            durationInSecond = orderInfo.extraInfo!!.timeout
                            desc = orderInfo.extraInfo!!.desc
                        }.also {
                            startAutoRefreshCountDown(it)
                            autoRefreshStatusMutable.value = it
                        }
                    }
                    // Runs for every operation type, load more included, so each response with
                    // extra info reschedules or stops the close countdown.
                    prepareToClose(
                        orderInfo.extraInfo!!.closeTime, orderInfo.extraInfo!!.closeDesc,
                        orderInfo.extraInfo!!.closeAlertTimeStamp
                    )
                }

                // An empty list is treated like a missing one, so both reach the no-more and empty
                // handling below.
                val orderList = orderInfo.orderList.takeIf { it?.isNotEmpty() == true }
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    // The old list is taken only while the page shows ORDER_LIST; after an error
                    // or an empty page, load more starts fresh.
                    val lastPageData = (pageInfoMutable.value?.takeIf { it.type == OrderSelectorPageType.Type.ORDER_LIST })
                        ?.data as? InstantOrderListResponse.OrderInfo
                    // Prepends the old orders into the new response's list in place, so the
                    // published orderInfo carries the whole list: 10 shown plus 5 loaded gives 15,
                    // with the old ones first.
                    lastPageData?.orderList?.let { lastList ->
                        orderList?.addAll(0, lastList)
                    }

                    // When the new page is empty but an old list exists, the page is left
                    // untouched, so the shown orders stay.
                    if (orderList != null || lastPageData == null) {
                        pageInfoMutable.value = OrderSelectorPageType(
                            OrderSelectorPageType.Type.ORDER_LIST,
                            orderInfo
                        )
                    }
                    refreshLayoutStateMutable.value = when {
                        orderInfo.hasMore -> RefreshLayoutState.LOAD_SUCCEED
                        else -> RefreshLayoutState.LOAD_SUCCEED_WITH_NO_MORE
                    }
                } else {

                    pageInfoMutable.value = OrderSelectorPageType(
                        OrderSelectorPageType.Type.ORDER_LIST,
                        orderInfo
                    )
                    refreshLayoutStateMutable.value = when {
                        orderInfo.hasMore -> RefreshLayoutState.REFRESH_SUCCEED
                        else -> RefreshLayoutState.REFRESH_SUCCEED_WITH_NO_MORE
                    }
                }

                // Overrides the layout state set above: an empty page always ends as no more, and
                // a refresh that returns nothing switches to the empty-list page.
                if (orderList == null) {
                    refreshLayoutStateMutable.value = when (reqEnv.operationType) {
                        OperationType.PULL_TO_LOAD_MORE -> RefreshLayoutState.LOAD_SUCCEED_WITH_NO_MORE
                        else -> RefreshLayoutState.REFRESH_SUCCEED_WITH_NO_MORE
                    }
                    if (reqEnv.operationType != OperationType.PULL_TO_LOAD_MORE) {
                        pageInfoMutable.value = OrderSelectorPageType(
                            OrderSelectorPageType.Type.EMPTY_ORDER_LIST,
                            orderInfo
                        )
                    }
                }
            }

            // A failed load more keeps the current page and only shows a toast; a failed refresh
            // replaces the page with the network error view and stops the auto refresh countdown.
            override fun onError(reqEnv: OrderSelectorRequest) {
                hideLoading()
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                    toastInfoMutable.value =  ResourceUtils.getString(R.string.pull_up_load_fail)
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                    pageInfoMutable.value =  OrderSelectorPageType(OrderSelectorPageType.Type.NET_ERROR)
                    autoRefreshTimer?.stop()
                }
            }

            // Only the layout state changes; grab loading and the page are left as they are.
            override fun onFail(reqEnv: OrderSelectorRequest) {
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                }
            }

            // For refreshes only: if the countdown state is not 0, the auto refresh countdown is
            // cancelled and the state set to 1 before the layout is told to auto refresh.
            override fun onNoSuchCallback(reqEnv: OrderSelectorRequest) {
                if (reqEnv.operationType != OperationType.PULL_TO_LOAD_MORE) {
                    if (autoRefreshStatusMutable.value!!.closeRefreshState != 0) {
                        autoRefreshStatusMutable.value!!.also {
                            stopAutoRefreshCountDown()
                            it.closeRefreshState = 1
                            autoRefreshStatusMutable.value = it
                        }
                    }
                    refreshLayoutStateMutable.value = RefreshLayoutState.AUTO_REFRESH
                }
            }

            // Stops both countdowns, resets the countdown state to 0 and shows the default page
            // with flag true; the four callbacks that follow repeat this teardown with their own
            // page.
            override fun onRequestEnd(reqEnv: OrderSelectorRequest) {
                hideLoading()
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                }
                closeRefreshTimer.stop()
                autoRefreshTimer?.cancel()
                autoRefreshStatusMutable.value!!.apply {
                    closeRefreshState = 0
                }.also {
                    autoRefreshStatusMutable.value = it
                }
                pageInfoMutable.value =
                    OrderSelectorPageType(OrderSelectorPageType.Type.DEFAULT, true)
            }

            // Same teardown as onRequestEnd, then shows the over-speeding page with the intercept
            // info.
            override fun onOverSpeeding(
                reqEnv: OrderSelectorRequest,
                speedInterceptInfo: OrderSelectorSpeedInterceptInfo
            ) {
                hideLoading()
                closeRefreshTimer.stop()
                autoRefreshTimer?.cancel()
                autoRefreshStatusMutable.value!!.apply {
                    closeRefreshState = 0
                }.also {
                    autoRefreshStatusMutable.value = it
                }
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                }

                pageInfoMutable.value = OrderSelectorPageType(
                    OrderSelectorPageType.Type.OVER_SPEEDING, speedInterceptInfo
                )
            }

            // Same teardown, then shows the speed-acquire-failed page.
            override fun onSpeedAcquireFailed(
                reqEnv: OrderSelectorRequest,
                speedInterceptInfo: OrderSelectorSpeedInterceptInfo
            ) {
                hideLoading()
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                }
                closeRefreshTimer.stop()
                autoRefreshTimer?.cancel()
                autoRefreshStatusMutable.value!!.apply {
                    closeRefreshState = 0
                }.also {
                    autoRefreshStatusMutable.value = it
                }

                pageInfoMutable.value = OrderSelectorPageType(
                    OrderSelectorPageType.Type.SPEED_ACQUIRE_FAILED, speedInterceptInfo
                )
            }

            // Same teardown, then shows the disallow page with its info.
            override fun onDisallow(
                reqEnv: OrderSelectorRequest,
                disallowInfo: OrderSelectorDisableInfo
            ) {
                hideLoading()
                closeRefreshTimer.stop()
                autoRefreshTimer?.cancel()
                autoRefreshStatusMutable.value!!.apply {
                    closeRefreshState = 0
                }.also {
                    autoRefreshStatusMutable.value = it
                }

                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                }

                pageInfoMutable.value = OrderSelectorPageType(
                    OrderSelectorPageType.Type.DISALLOW, disallowInfo
                )
            }

            // Same teardown, then records a page show with status 2, shows the default page with
            // flag false and emits the intercept dialog.
            override fun onIntercept(
                reqEnv: OrderSelectorRequest,
                interceptInfo: SetOnlineStatusResponse
            ) {
                hideLoading()
                if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) {
                    refreshLayoutStateMutable.value = RefreshLayoutState.LOAD_FAIL
                } else {
                    refreshLayoutStateMutable.value = RefreshLayoutState.REFRESH_FAIL
                }

                closeRefreshTimer.stop()
                autoRefreshTimer?.cancel()
                autoRefreshStatusMutable.value!!.apply {
                    closeRefreshState = 0
                }.also {
                    autoRefreshStatusMutable.value = it
                }

                trackPageShow(2)
                pageInfoMutable.value = OrderSelectorPageType(OrderSelectorPageType.Type.DEFAULT, false)
                interceptDialogInfoMutable.value = interceptInfo
            }
        },
        grabCallback = object : GrabManager.GrabCallback {
            // No result or button callback is passed, so this dialog's buttons lead to no refresh
            // here.
            override fun onGrabCurrent(current: BroadOrder, toGrab: BroadOrder) {
                hideLoading()
                grabNoticeDialogInfoMutable.value = OrderSelectorUtils.buildGrabDialogInfo(
                    0, acquireSessionId()
                )
            }

            // Shows a fixed message asking the driver to retry later.
            override fun onGrabTimeout() {
                hideLoading()
                toastInfoMutable.value =  "请稍后重试"
            }

            // Only this callback shows grab loading; the other outcomes hide it, and onGrabSucceed
            // waits for the serving info request first.
            override fun onGrabOrder(order: BroadOrder) {
                showLoading(order.dispatchType)
            }

            // Loading stays visible until the serving info request for the grabbed order reports
            // success or a result.
            override fun onGrabSucceed(broadOrder: BroadOrder, result: SelectableOrderGrabResult) {
                BroadOrderSoundPlayer.getInstance().play(broadOrder, R.raw.broadorder_accept_succeed)

                val service = OrderServingService.getInstance()
                service.servingHelper.getOrderServingInfo(
                    result.orderID, false,
                    null, object : OrderServingCallbacks.Callbacks() {
                        override fun onSuccess() {
                            hideLoading()
                        }

                        override fun onResult(servingResult: OrderServingResult.ServingRecord?) {
                            hideLoading()
                        }
                    }
                )
            }

            // onGrabResult, onGrabFailed and onGrabDisallow each build the same kind of dialog
            // from the result, wired to grabBtnClickCallback.
            override fun onGrabResult(result: SelectableOrderGrabResult) {
                hideLoading()
                grabNoticeDialogInfoMutable.value = OrderSelectorUtils.buildGrabDialogInfo(
                    0, acquireSessionId(), result, grabBtnClickCallback
                )
            }

            override fun onGrabFailed(result: SelectableOrderGrabResult) {
                hideLoading()
                grabNoticeDialogInfoMutable.value = OrderSelectorUtils.buildGrabDialogInfo(
                    0, acquireSessionId(), result, grabBtnClickCallback
                )
            }

            override fun onGrabDisallow(result: SelectableOrderGrabResult) {
                hideLoading()
                grabNoticeDialogInfoMutable.value = OrderSelectorUtils.buildGrabDialogInfo(
                    0, acquireSessionId(), result, grabBtnClickCallback
                )
            }

            // Handled like a disallowed page: it cancels the auto refresh countdown, resets the
            // state to 0, shows DISALLOW with the result data and also opens the grab dialog.
            override fun onGrabPermission(
                reqEnv: OrderSelectorRequest, resultData: SelectableOrderGrabResult.Data
            ) {
                hideLoading()
                autoRefreshTimer?.cancel()
                autoRefreshStatusMutable.value!!.apply {
                    closeRefreshState = 0
                }.also {
                    autoRefreshStatusMutable.value = it
                }

                pageInfoMutable.value = OrderSelectorPageType(
                    OrderSelectorPageType.Type.DISALLOW, resultData.data
                )

                grabNoticeDialogInfoMutable.value = OrderSelectorUtils.buildGrabDialogInfo(
                    0, acquireSessionId(), resultData, grabBtnClickCallback
                )
            }

            // Unlike onIntercept, the page is left as it is; only the page-show trace and the
            // dialog are emitted.
            override fun onGrabIntercept(
                reqEnv: OrderSelectorRequest, interceptInfo: SetOnlineStatusResponse
            ) {
                hideLoading()
                trackPageShow(2)
                interceptDialogInfoMutable.value = interceptInfo
            }
        }
    )

    /**
     * Shared by response handling and the auto refresh listener; it must never hold null because
     * callers assert it, mutate it in place and set it again.
     */
    private val autoRefreshStatusMutable = MutableLiveData<AutoRefreshState>(AutoRefreshState())
    val autoRefreshStatus = autoRefreshStatusMutable as LiveData<AutoRefreshState>

    /**
     * Listener for every auto refresh Timer; the same instance is reused, with its description
     * replaced on each start.
     */
    private val autoRefreshTimeCountListener = object : BaseTimeCountListener() {
        // Set while the close countdown runs; auto refresh ticks are not published then
        var isCloseCountingDown = false

        override fun onTick(millisUntilFinished: Long) {
            if (!isCloseCountingDown) {
                autoRefreshStatusMutable.value = autoRefreshStatusMutable.value!!.also {
                    it.closeRefreshState = 2
                    // Remaining time is rounded up to whole seconds, so 4500 ms left shows 5 and
                    // 1000 ms shows 1.
                    it.durationInSecond = Math.ceil(millisUntilFinished * 1.0 / 1000).toLong()
                }
            }
        }

        // Refreshes at once only if the page is at least STARTED and no request is in flight;
        // otherwise the refresh is put off by marking the page dirty.
        override fun onFinish() {
            if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
                && !requestManager.isRequesting()
            ) {
                notifyAutoRefresh()
                return
            }
            isPageDirty = true
        }
    }

    /**
     * Separate state for the close countdown, written by closeRefreshTimer's ticks.
     */
    private val closeRefreshStatusMutable = MutableLiveData(
        AutoRefreshState()
    )
    val closeRefreshStatus = closeRefreshStatusMutable as LiveData<AutoRefreshState>

    /**
     * When its countdown finishes it starts an auto refresh, the same entry point the auto refresh
     * listener uses.
     */
    private val closeRefreshTimer = object : StartCloseCountDownTask(
        closeRefreshStatusMutable,
        autoRefreshTimer,
        { notifyAutoRefresh() }
    ) {}

    private var bizStatus = -1

    /**
     * Must be called once before any other request method; it registers for ON_START and issues
     * the first load with the sort info marked as first load.
     */
    fun setup(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        sortTypeInfoMutable.value!!.isFirstLoad = true
        requestManager.firstLoad()
    }

    fun notifyPullToRefresh() {
        isPageDirty = false
        requestManager.pullToRefresh()
    }

    /**
     * Same as pull to refresh, but sends its own cheat model with refreshType 4 in place of the
     * default one.
     */
    fun notifyPullToRefreshByTipsBtn() {
        isPageDirty = false
        requestManager.pullToRefresh(OrderSelectorCheatModel(touchEventHolder).apply {
            refreshType = 4
        })
    }

    /**
     * Mutates the current sort info in place, publishes it again, then requests with the new
     * type's value.
     */
    fun notifyRankTypeChanged(item: OrderSelectorSortType, index: Int) {
        sortTypeInfoMutable.value = sortTypeInfoMutable.value!!.apply {
            sortType = item
        }
        isPageDirty = false
        requestManager.changeSortType(item.value)
    }

    /**
     * Reached only through the grab dialogs' button with index 2.
     */
    private fun notifyGrabFailed() {
        isPageDirty = false
        requestManager.refreshAfterGrabFailed()
    }

    private fun notifyAutoRefresh() {
        isPageDirty = false
        requestManager.autoRefresh()
    }

    fun refreshRetry(isTigerByPullRefresh: Boolean) {
        isPageDirty = false
        requestManager.refreshRetry(isTigerByPullRefresh)
    }

    /**
     * Leaves isPageDirty unchanged, unlike the refresh entry points.
     */
    fun notifyLoadMore() {
        requestManager.loadMore()
    }

    /**
     * Location permission is checked first. If audio recording is enabled, the grab waits for the
     * recorder's permission check; otherwise the record permission must pass directly. broadOrder
     * must be non-null once the checks pass, or the assertion throws.
     */
    fun grabOrder(position: Int, broadOrder: BroadOrder?, cheatModel: OrderSelectorCheatModel) {
        if (!PermissionService.getInstance().checkPermission(
                PermissionService.getInstance().locationPermission.permissions, true
            )
        ) {
            return
        }
        if (BusinessService.getInstance().isAudioRecordEnabled) {
            AudioRecorder.getInstance().checkRecordPermission(
                1, ContextProviderService.getInstance().currentActivity,
                object : AudioPlaybackListener {
                    override fun onSuccess() {
                        requestManager.grabOrder(broadOrder!!, cheatModel)
                    }

                    // A failed recorder check drops the grab without any message.
                    override fun onFailure() {}
                }
            )
        } else {
            if (!PermissionService.getInstance().checkPermission(
                    PermissionService.getInstance().recordPermission.permissions, true
                )
            ) {
                return
            }
            requestManager.grabOrder(broadOrder!!, cheatModel)
        }
    }

    /**
     * Always cancels the current countdown first, so at most one auto refresh Timer runs; a new
     * one starts only while the page is at least STARTED.
     */
    fun startAutoRefreshCountDown(state: AutoRefreshState) {
        stopAutoRefreshCountDown()
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            autoRefreshTimer = Timer(
                state.durationInSecond,
                autoRefreshTimeCountListener.also { it.desc = state.desc }
            ).apply { start() }
        }
    }

    private fun stopAutoRefreshCountDown() = autoRefreshTimer?.cancel()

    /**
     * Schedules the close countdown to end at closeAlertTimeStamp, lasting at most
     * durationInSecond; the flag it reports hides auto refresh ticks while it runs. A duration of
     * 0 or less, or a timestamp not in the future, stops it instead.
     */
    private fun prepareToClose(durationInSecond: Long, desc: String, closeAlertTimeStampInSecond: Long) {
        val now = OrderSelectorUtils.currentTimeInSecond()
        if (durationInSecond > 0L && closeAlertTimeStampInSecond > now) {
            closeRefreshTimer.start(durationInSecond, desc, closeAlertTimeStampInSecond - now) { flag ->
                autoRefreshTimeCountListener.isCloseCountingDown = flag
            }
        } else {
            closeRefreshTimer.stop()
        }
    }

    /**
     * Stores the dispatch type of the order being grabbed along with the loading flag.
     */
    private fun showLoading(orderDispatchType: Int) {
        grabLoadingStatusMutable.value = grabLoadingStatusMutable.value!!.apply {
            isLoading = true
            this.orderDispatchType = orderDispatchType
        }
    }

    private fun hideLoading() {
        grabLoadingStatusMutable.value = grabLoadingStatusMutable.value!!.apply {
            isLoading = false
        }
    }

    /**
     * Stops both countdowns and any pending close start, releases the request manager and
     * unregisters the lifecycle observer.
     */
    override fun onCleared() {
        stopAutoRefreshCountDown()
        closeRefreshTimer.stop()
        requestManager.destroy()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onCleared()
    }

    /**
     * Every touch from the activity goes into the holder that later refresh and grab cheat models
     * wrap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) {
        touchEventHolder.recordTouchEvent(ev)
    }

    /**
     * The request manager's session id, reused for grab dialogs and page-show tracing.
     */
    override fun acquireSessionId(): String = requestManager.sessionId

    /**
     * Runs a refresh that was put off while the page was in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun notifyPageStarted() {
        if (isPageDirty) {
            notifyAutoRefresh()
        }
    }

    fun trackPageShow(status: Int) {
        bizStatus = status
        OrderSelectorTrace.trackPageShow(acquireSessionId(), status)
    }

    /**
     * Runnable that delays and then runs a close countdown through the UI thread handler: start
     * schedules it, run begins the Timer and stop undoes both. Each tick publishes the remaining
     * seconds and description into closeRefreshStatus and reports true through callbackFun; when
     * the countdown finishes, notifyAutoRefresh is called.
     */
    open class StartCloseCountDownTask(
        val closeRefreshStatus: MutableLiveData<AutoRefreshState>,
        val autoRefreshTimer: Timer?,
        notifyAutoRefresh: () -> Unit
    ) : Runnable {

        /**
         * Length of the countdown that run starts; set by start.
         */
        var durationInSecond: Long = 0L

        private var _closeRefreshTimer: Timer? = null

        /**
         * Told true when the countdown begins and on every tick, and false on every stop; it is
         * kept after a stop until the next start replaces it.
         */
        var callbackFun: ((Boolean) -> Unit)? = null

        var desc: String = ""

        private val _closeRefreshTimeCountListener = object : TimeCountListener() {
            override fun onFinish() {
                autoRefreshTimer?.cancel()
                notifyAutoRefresh()
            }

            override fun onTick(millisUntilFinished: Long) {
                callbackFun?.invoke(true)
                closeRefreshStatus.value = closeRefreshStatus.value!!.also {
                    it.closeRefreshState = 2
                    // Rounded up to whole seconds, the same way as the auto refresh listener.
                    it.durationInSecond = Math.ceil(millisUntilFinished * 1.0 / 1000).toLong()
                    // the listener's own description, set in run()
                    it.desc = desc
                }
            }
        }

        /**
         * Called directly by start or later by the UI handler; it reports true before the Timer
         * starts, so auto refresh ticks are hidden from the first second.
         */
        override fun run() {
            callbackFun?.invoke(true)
            _closeRefreshTimer = Timer(
                durationInSecond,
                _closeRefreshTimeCountListener.also { it.desc = desc }
            ).apply { start() }
        }

        /**
         * The countdown always ends delayInSecond from now. With duration 60 and delay 300, run is
         * posted after 240 s and counts 60 s; with duration 60 and delay 30, it counts 30 s at
         * once. With a delay of 0 or less, only stop runs.
         */
        fun start(durationInSecond: Long, desc: String, delayInSecond: Long, function: ((Boolean) -> Unit)?) {
            stop()
            if (delayInSecond > 0L) {
                this.desc = desc
                callbackFun = function
                if (delayInSecond > durationInSecond) {
                    this.durationInSecond = durationInSecond
                    UiThreadHandler.postDelayed(this, (delayInSecond - durationInSecond) * 1000L)
                } else {
                    this.durationInSecond = delayInSecond
                    run()
                }
            }
        }

        /**
         * Works even when nothing is scheduled; it still reports false to the last callback given
         * to start.
         */
        fun stop() {
            UiThreadHandler.removeCallbacks(this)
            _closeRefreshTimer?.cancel()
            callbackFun?.invoke(false)
        }
    }
}
