package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.home.api.HomeApiRequest
import com.didi.sdk.business.core.home.model.DInfoNewInfo
import com.didi.sdk.business.core.home.model.HomeBoomRangeResponse
import com.didi.sdk.business.core.home.model.HomeCardInfo
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.home.model.HomeRewardInfo
import push.api.callback.ValueSupplier
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads the home page: the city id, then dIndex, the home's other answers (driver info, reward
 * activities, listen cards, entry cards, order-boom ranges) and the driver's running dispatches.
 * One load runs at a time; a load asked for meanwhile waits and runs once the current one has
 * delivered. A listen card switch goes through updateListenCard.
 */
object HHHomeRepository {

    interface HomePageInfoListener {
        fun onHomePageInfo(info: HomePageInfo)
    }

    /** The load waiting for the current one. */
    @Volatile
    private var pendingHandler: RequestHandler? = null

    /** The load running now. */
    @Volatile
    private var pendingCallback: RequestHandler? = null

    /** Set once the running dispatches have been answered. */
    @Volatile
    private var requestInProgress = false

    @JvmStatic
    fun getHandler(): RequestHandler? = pendingHandler

    @JvmStatic
    fun setPendingHandler(handler: RequestHandler?) {
        pendingHandler = handler
    }

    @JvmStatic
    fun setPendingCallback(handler: RequestHandler?) {
        pendingCallback = handler
    }

    @JvmStatic
    fun setRequestInProgress(inProgress: Boolean) {
        requestInProgress = inProgress
    }

    @JvmStatic
    fun isRequestInProgress(): Boolean = requestInProgress

    /** Loads the home page for the listener; waits while another load runs. */
    @JvmStatic
    fun load(listener: HomePageInfoListener?) {
        val handler = RequestHandler(HomePageInfoForwarder(listener))
        synchronized(this) {
            if (pendingCallback != null) {
                pendingHandler = handler
                return
            }
            pendingCallback = handler
        }
        handler.performRequest()
    }

    /** A failed load frees the repository for the waiting one. */
    private fun onFailed(handler: RequestHandler) {
        val next: RequestHandler?
        synchronized(this) {
            if (pendingCallback !== handler) {
                return
            }
            next = pendingHandler
            pendingHandler = null
            pendingCallback = next
        }
        next?.performRequest()
    }

    /** One home load. */
    class RequestHandler(private val listener: HomePageInfoListener) {
        private val counter = AtomicInteger()
        private var pending: Any? = null
        private var running = false
        private var failCode = 0

        fun isRunning(): Boolean = running

        fun performRequest() {
            running = true
            failCode = 0
            pending = listener
            val cityId = LocationProvider.getInstance().cityId
            val callback = CityIdCallback(this)
            if (cityId.isNullOrEmpty()) callback.onError() else callback.onCityId(cityId)
        }

        private fun requestHomePage(listener: HomePageInfoListener) {
            val idSupplier = RunningDispatchIdSupplier(this)
            val flagSupplier = RunningDispatchFlagSupplier(this)
            val info = HomePageInfo().apply { cityId = LocationProvider.getInstance().cityId }
            // The page goes out once dIndex and the home's other five requests have answered.
            val waiting = AtomicInteger(6)
            val arrived = {
                if (waiting.decrementAndGet() == 0) {
                    HandleHomeDataAction(info.indexData).invoke()
                    listener.onHomePageInfo(info)
                }
            }
            HomeApiRequest.getDIndex(object : RequestCallback<HomeDIndexResponse>(idSupplier, flagSupplier) {
                override fun onSuccess(t: HomeDIndexResponse) {
                    info.indexData = t.data
                    arrived()
                }

                override fun onEmptySuccess(t: HomeDIndexResponse?) = arrived()

                override fun onFailure(failure: BaseNetResponse?) {
                    fail(this@RequestHandler, failure?.errno ?: -1)
                }
            })
            HomeApiRequest.getDInfo(object : PageAnswer<DInfoNewInfo>(idSupplier, flagSupplier, arrived) {
                override fun keep(t: DInfoNewInfo) { info.driverData = t.data }
            })
            HomeApiRequest.getRewardInfo(object : PageAnswer<HomeRewardInfo>(idSupplier, flagSupplier, arrived) {
                override fun keep(t: HomeRewardInfo) { info.rewardData = t.data }
            })
            HomeApiRequest.getActivityInfo(null, object : PageAnswer<HomeListenAssistant>(idSupplier, flagSupplier, arrived) {
                override fun keep(t: HomeListenAssistant) { info.listenAssistant = t.data }
            })
            HomeApiRequest.getHomeCard(object : PageAnswer<HomeCardInfo>(idSupplier, flagSupplier, arrived) {
                override fun keep(t: HomeCardInfo) { info.homeCard = t.data }
            })
            HomeApiRequest.getBoomRange(object : PageAnswer<HomeBoomRangeResponse>(idSupplier, flagSupplier, arrived) {
                override fun keep(t: HomeBoomRangeResponse) { info.boomRanges = t.data }
            })
            HomeApiRequest.getRunningDispatch(RunningDispatchCallback(idSupplier, flagSupplier))
        }

        companion object {
            /** What waits for the city id, taken once. */
            @JvmStatic
            fun pending(handler: RequestHandler): Any? {
                val p = handler.pending
                handler.pending = null
                return p
            }

            /** The handler's request id, bumped at each request it sends. */
            @JvmStatic
            fun counter(handler: RequestHandler): AtomicInteger = handler.counter

            @JvmStatic
            fun getRunningDispatchId(handler: RequestHandler): Int = handler.counter.get()

            @JvmStatic
            fun fail(handler: RequestHandler, code: Int) {
                handler.failCode = code
                handler.running = false
                HHHomeRepository.onFailed(handler)
            }

            /** Goes on with what waited for the city id: the home page requests. */
            @JvmStatic
            fun finish(handler: RequestHandler, callback: Any?) {
                if (callback is HomePageInfoListener) {
                    handler.requestHomePage(callback)
                }
            }
        }
    }

    /** Switches a listen card (its type and new status); the answer refreshes the cards and home. */
    @JvmStatic
    fun updateListenCard(button: HomeListenAssistant.ButtonStatusInfo) {
        HomeApiRequest.updateDriverFeature(listOf(button), ListenCardNetCallback(button.type))
    }

    /** One of the home page's other answers: kept in the page info when it came; the page goes out either way. */
    private abstract class PageAnswer<T : BaseNetResponse>(
        idSupplier: ValueSupplier<Int>?,
        statusSupplier: ValueSupplier<Boolean>,
        private val arrived: () -> Unit
    ) : RequestCallback<T>(idSupplier, statusSupplier) {
        abstract fun keep(t: T)

        override fun onSuccess(t: T) {
            keep(t)
            arrived()
        }

        override fun onEmptySuccess(t: T?) = arrived()

        override fun onFailure(failure: BaseNetResponse?) = arrived()
    }

    /**
     * A reply of one home request: dropped when the load it belongs to has ended or sent a newer
     * request; otherwise split into success, empty success (no data) and failure.
     */
    abstract class RequestCallback<T : BaseNetResponse>(
        private val idSupplier: ValueSupplier<Int>?,
        private val statusSupplier: ValueSupplier<Boolean>
    ) : NetRequestCallback<T> {
        private val requestId = idSupplier?.invoke()

        abstract fun onSuccess(t: T)

        abstract fun onEmptySuccess(t: T?)

        abstract fun onFailure(failure: BaseNetResponse?)

        private fun isCurrent(): Boolean =
            statusSupplier.invoke() && (idSupplier == null || idSupplier.invoke() == requestId)

        override fun onReceiveResponse(id: String?, response: T?) {
            if (!isCurrent()) {
                return
            }
            when {
                response == null -> onEmptySuccess(null)
                response.errno != 0 -> onFailure(response)
                else -> onSuccess(response)
            }
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            if (!isCurrent()) {
                return
            }
            onFailure(response)
        }
    }
}
