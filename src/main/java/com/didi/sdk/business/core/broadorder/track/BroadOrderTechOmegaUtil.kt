/*
 * Watches three broad order flows for timeouts and reports each overrun as the same two analytics
 * events: an order cache that is not cleared in time, a broad order page that does not open, and
 * an order serving page that does not open. Each start method stores the oid, and for the two page
 * flows also snapshots whether the app is in the background and whether the assist window is
 * showing. It then posts a shared Runnable delayed by the configured timeout, and the matching
 * stop method cancels it before it fires. For the serving page, the creation of a serving activity
 * also stops the monitor. All timeouts come from a remote toggle, read when the companion is first
 * used and again on every toggle change, and a timeout of zero or less disables that monitor.
 */
package com.didi.sdk.business.core.broadorder.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import assistwindow.AssistWindowManager
import com.didi.sdk.business.api.ActivityService2
import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.tools.utils.ActivityChecks
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.apollo.sdk.IToggle
import app.serving.ServingProxy

class BroadOrderTechOmegaUtil {
    /**
     * All state sits in this companion and is shared by every caller. The activity lifecycle
     * callbacks are registered only while the order serving page monitor runs.
     */
    companion object: ConfigCenter.Listener, Application.ActivityLifecycleCallbacks {
        private const val TAG = "HhBroadOrderTechOmegaUtil -> "

        /**
         * Timeouts in milliseconds, written only by applyToggleConfig; zero or less means the
         * matching monitor is off.
         */
        private var orderCacheTimeout = 0L
        private var orderCacheTimeoutV2 = 0L
        private var broadOrderPageShowTimeout = 0L
        private var orderServingPageShowTimeout = 0L
        /**
         * Oid of the current run of each monitor, read by the delayed tasks when they fire rather
         * than when they are posted.
         */
        private var trackingOrderCacheOid: String? = null
        private var trackingBroadOrderPageOid: String? = null
        private var trackingOrderServingPageOid: String? = null
        /**
         * Snapshots taken at monitor start and sent with the page-launch reports.
         */
        private var trackingOrderServingPageAppOnBackground = false
        private var trackingBroadOrderPageAppOnBackground = false
        private var trackingOrderServingPageAssistWindowShowing = false
        private var trackingBroadOrderPageAssistWindowShowing = false

        /**
         * This runs before the task properties declared further down are initialized, so
         * applyToggleConfig must not touch those tasks. Passing this as listener makes later
         * toggle changes arrive through onToggleChanged.
         */
        init {
            ConfigManager.getInstance().getToggle("kfdriver_mixing_err_report", false, this)!!
                .also { applyToggleConfig(it) }
        }

        override fun onToggleChanged(toggle: IToggle) {
            applyToggleConfig(toggle)
        }

        @JvmStatic
        fun notifyOpenFromBackground(isOpenFromBackground: Boolean) {
            // Currently a no-op.
        }

        @JvmStatic
        fun onWindowStateChanged(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
            // Currently a no-op.
        }

        private fun registerLifecycleCallbacks() {
            ContextProvider.getInstance().getApplication().registerActivityLifecycleCallbacks(this)
        }

        private fun unregisterLifecycleCallbacks() {
            ContextProvider.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this)
        }

        /**
         * The enabled check comes before the oid check, so a disabled monitor logs even for an
         * empty oid. Callbacks are registered last so onActivityCreated can stop the monitor once
         * a serving activity appears.
         */
        @JvmStatic
        fun startOrderServingPageMonitor(oid: String?) {
            if (orderServingPageShowTimeout <= 0) {
                AppLog.getLogger().info(TAG + "行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return

            AppLog.getLogger().info(TAG + "开始监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = oid

            // A failure here leaves the flags from an earlier run in place.
            try {
                val context = ContextProvider.getInstance().getAppContext()
                trackingOrderServingPageAppOnBackground =
                    ActivityChecks.AppState.isAppInBackground(context)
                trackingOrderServingPageAssistWindowShowing =
                    AssistWindowManager.getInstance().isShowing()
            } catch (t: Throwable) {
                // The state snapshot is best-effort.
            }

            Schedulers.postDelayed(trackOrderServingPageShowTask, orderServingPageShowTimeout)

            registerLifecycleCallbacks()
        }

        /**
         * Clears the oid, cancels the pending report and drops the lifecycle callbacks registered
         * by startOrderServingPageMonitor.
         */
        @JvmStatic
        private fun stopOrderServingPageMonitor(oid: String?) {
            AppLog.getLogger().info(TAG + "停止监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = null
            Schedulers.cancel(trackOrderServingPageShowTask)

            unregisterLifecycleCallbacks()
        }

        /**
         * Both cache monitors share one oid and can run together. With V1 at 3000 ms and V2 at
         * 10000 ms, reports fire at 3 s and 10 s unless stopOrderCacheMonitor runs first.
         */
        @JvmStatic
        fun startCacheClearMonitor(oid: String?) {
            if (TextUtil.isEmpty(oid)) return

            // Cleared first so that, with both timeouts off, a task still pending from an earlier
            // run finds no oid and reports nothing.
            trackingOrderCacheOid = null

            if (orderCacheTimeout > 0) {
                AppLog.getLogger().info(TAG + "开始监控：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTask, orderCacheTimeout)
            }else {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控未启用")
            }

            if (orderCacheTimeoutV2 > 0) {
                AppLog.getLogger().info(TAG + "开始监控V2：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTaskV2, orderCacheTimeoutV2)
            }else {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控V2未启用")
            }
        }

        /**
         * Cancels both cache tasks; the stored oid is left as is.
         */
        @JvmStatic
        fun stopOrderCacheMonitor(oid: String?) {
            AppLog.getLogger().info(TAG + "停止监控：播单缓存清理超时异常")
            Schedulers.cancel(trackOrderCacheTask)
            Schedulers.cancel(trackOrderCacheTaskV2)
        }

        /**
         * Works like startOrderServingPageMonitor, except that no lifecycle callbacks are
         * registered, so only stopBroadOrderPageLaunchMonitor or the report itself ends this
         * monitor.
         */
        @JvmStatic
        fun startBroadOrderPageMonitor(oid: String?) {
            if (broadOrderPageShowTimeout <= 0) {
                AppLog.getLogger().info(TAG + "播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return

            AppLog.getLogger().info(TAG + "开始监控：播单页拉起异常 $oid")
            trackingBroadOrderPageOid = oid

            try {
                val context = ContextProvider.getInstance().getAppContext()
                trackingBroadOrderPageAppOnBackground =
                    ActivityChecks.AppState.isAppInBackground(context)
                trackingBroadOrderPageAssistWindowShowing =
                    AssistWindowManager.getInstance().isShowing()
            } catch (t: Throwable) {
                // The state snapshot is best-effort.
            }

            Schedulers.postDelayed(trackBroadOrderPageShowTask, broadOrderPageShowTimeout)
        }

        @JvmStatic
        fun stopBroadOrderPageLaunchMonitor(oid: String?) {
            AppLog.getLogger().info(TAG + "停止监控：播单页拉起异常")
            trackingBroadOrderPageOid = null
            Schedulers.cancel(trackBroadOrderPageShowTask)
        }

        /**
         * Shared by both cache tasks; the timeout passed in tells which task fired and goes into
         * the event as bo_cache_timeout.
         */
        private fun reportOrderCacheTimeout(oid: String?, timeoutLimit: Long) {
            if (timeoutLimit <= 0) {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return

            AppLog.getLogger().info(TAG + "播单缓存超时（$timeoutLimit）未清理!!!")
            val errMsg = mapOf(
                "oid" to oid,
                "type" to 1,
                "bo_cache_timeout" to timeoutLimit,
            )
            // Type 1 marks a cache timeout; type 2 and 3 below mark the two page-launch failures.
            AnalyticsTracker.getInstance().trackEvent("tech_broadorder_err", errMsg)
            AnalyticsTracker.getInstance().trackEvent("hh_broadorder_err_bt", errMsg)
            // Cancels the task that reported so a pending duplicate post of it does not fire
            // again.
            Schedulers.cancel(if (timeoutLimit == orderCacheTimeoutV2) trackOrderCacheTaskV2 else trackOrderCacheTask)
        }

        /**
         * Callable directly as well as from the delayed task. The gate reads the configured
         * timeout, not the argument, so a direct call with timeoutLimit 0 still reports when the
         * monitor is on.
         */
        @JvmStatic
        fun reportBroadOrderPageLaunch(oid: String?, timeoutLimit: Long) {
            if (broadOrderPageShowTimeout <= 0) {
                AppLog.getLogger().info(TAG + "播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return

            AppLog.getLogger().info(TAG + "播单页拉起失败!!!（oid：$oid，超时时间：$timeoutLimit）")
            // A limit of zero or less marks a direct report with no start-time snapshot, so fresh
            // state is read instead.
            if (timeoutLimit <= 0) {
                try {
                    val context = ContextProvider.getInstance().getAppContext()
                    trackingBroadOrderPageAppOnBackground =
                        ActivityChecks.AppState.isAppInBackground(context)
                    trackingBroadOrderPageAssistWindowShowing =
                        AssistWindowManager.getInstance().isShowing()
                } catch (t: Throwable) {
                    // The state snapshot is best-effort.
                }
            }

            val errMsg = mapOf(
                "oid" to oid,
                "type" to 2,
                "bo_show_timeout" to timeoutLimit,
                "is_background" to trackingBroadOrderPageAppOnBackground,
                "is_as_window_showing" to trackingBroadOrderPageAssistWindowShowing,
            )
            AnalyticsTracker.getInstance().trackEvent("tech_broadorder_err", errMsg)
            AnalyticsTracker.getInstance().trackEvent("hh_broadorder_err_bt", errMsg)
            // Clearing and cancelling here keeps a direct report from being followed by the same
            // report from the pending task.
            trackingBroadOrderPageOid = null
            Schedulers.cancel(trackBroadOrderPageShowTask)
        }

        /**
         * Callbacks are dropped first, so they are released even when the monitor is off or the
         * oid is empty.
         */
        @JvmStatic
        private fun reportOrderServingPageLaunch(oid: String?, timeoutLimit: Long) {
            unregisterLifecycleCallbacks()
            if (orderServingPageShowTimeout <= 0) {
                AppLog.getLogger().info(TAG + "行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return

            AppLog.getLogger().info(TAG + "行程中页拉起失败!!!（oid：$oid，超时时间：$timeoutLimit）")
            val errMsg = mapOf(
                "oid" to oid,
                "type" to 3,
                "os_show_timeout" to timeoutLimit,
                "is_background" to trackingOrderServingPageAppOnBackground,
                "is_as_window_showing" to trackingOrderServingPageAssistWindowShowing,
            )
            AnalyticsTracker.getInstance().trackEvent("tech_broadorder_err", errMsg)
            AnalyticsTracker.getInstance().trackEvent("hh_broadorder_err_bt", errMsg)
            trackingOrderServingPageOid = null
            Schedulers.cancel(trackOrderServingPageShowTask)
        }

        /**
         * The four tasks are single instances, so Schedulers.cancel can remove a pending post by
         * passing the same object.
         */
        private val trackOrderCacheTask = Runnable {
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeout)
        }

        private val trackOrderCacheTaskV2 = Runnable {
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeoutV2)
        }

        private val trackBroadOrderPageShowTask = Runnable {
            reportBroadOrderPageLaunch(trackingBroadOrderPageOid, broadOrderPageShowTimeout)
        }

        private val trackOrderServingPageShowTask = Runnable {
            reportOrderServingPageLaunch(trackingOrderServingPageOid, orderServingPageShowTimeout)
        }

        /**
         * Experiment params are in seconds and are turned into milliseconds; a param of 5 gives
         * 5000 ms. A missing experiment or param gives 0, which disables that monitor.
         */
        private fun applyToggleConfig(toggle: IToggle) {
            if (toggle.allow()) {
                orderCacheTimeout =
                    toggle.getExperiment()?.getParam("broadorder_cache_timeout", 0)?.toLong()?: 0
                orderCacheTimeout *= 1000 // to milliseconds

                orderCacheTimeoutV2 =
                    toggle.getExperiment()?.getParam("broadorder_cache_timeout_v2", 0)?.toLong()?: 0
                orderCacheTimeoutV2 *= 1000 // to milliseconds

                // reportOrderCacheTimeout picks the task to cancel by comparing the timeout with
                // V2. Equal values would make that choice ambiguous, so V1 at 5 s and V2 at 5 s
                // leaves V2 at 0.
                if (orderCacheTimeoutV2 > 0 && orderCacheTimeoutV2 == orderCacheTimeout) {
                    orderCacheTimeoutV2 = 0
                    AppLog.getLogger().info(TAG + "播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                }

                broadOrderPageShowTimeout =
                    toggle.getExperiment()?.getParam("broadorder_show_timeout", 0)?.toLong()?: 0
                broadOrderPageShowTimeout *= 1000 // to milliseconds

                orderServingPageShowTimeout =
                    toggle.getExperiment()?.getParam("orderserving_show_timeout", 0)?.toLong()?: 0
                orderServingPageShowTimeout *= 1000 // to milliseconds
            }else {
                // With the toggle off, all four monitors are disabled; any task already posted
                // still fires, but the report methods then return early.
                orderCacheTimeout = 0
                orderCacheTimeoutV2 = 0
                broadOrderPageShowTimeout = 0
                orderServingPageShowTimeout = 0
            }

            // Logs the final state of each monitor after every toggle update.
            if (orderCacheTimeout > 0) {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控已开启，超过${orderCacheTimeout}毫秒未清理时上报")
            }else {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控已禁用")
            }

            if (orderCacheTimeoutV2 > 0) {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控V2已开启，超过${orderCacheTimeoutV2}毫秒未清理时上报")
            }else {
                AppLog.getLogger().info(TAG + "播单缓存清理超时监控V2已禁用")
            }

            if (broadOrderPageShowTimeout > 0) {
                AppLog.getLogger().info(TAG + "播单页拉起异常监控已开启，超过${broadOrderPageShowTimeout}毫秒未打开时上报")
            }else {
                AppLog.getLogger().info(TAG + "播单页拉起异常监控已禁用")
            }

            if (orderServingPageShowTimeout > 0) {
                AppLog.getLogger().info(TAG + "行程中页拉起异常监控已开启，超过${orderServingPageShowTimeout}毫秒未打开时上报")
            }else {
                AppLog.getLogger().info(TAG + "行程中页拉起异常监控已禁用")
            }
        }

        /**
         * Fires for every activity created while the serving monitor runs; a serving activity
         * counts as a successful launch and ends the monitor before its report.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (ServingProxy.getInstance().isServingActivity(activity)
                || ActivityService2.getInstance().isServingPage(activity)) {
                stopOrderServingPageMonitor(trackingOrderServingPageOid)
            }
        }

        /**
         * The remaining callbacks are required by the interface and do nothing here.
         */
        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }
    }
}
