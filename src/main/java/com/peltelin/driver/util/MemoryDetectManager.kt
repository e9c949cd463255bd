/*
 * Reports the app's memory use to analytics at a fixed interval while a remote config toggle is
 * on. startTimer cancels any running timer, then reads the toggle and the interval (default 60
 * seconds). It runs a countdown whose finish sends one report and restarts the same countdown, so
 * reports repeat until cancelTimer is called. The single mTimer field holds the only live timer.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.tools.utils.CountDownTimer

object MemoryDetectManager {

    /**
     * The entry is fetched once, on first access, and the same object is reused for every later
     * startTimer call.
     */
    private val mApolloToggle: ConfigCenter.ConfigEntry by lazy {
        ConfigManager.getToggleProvider()["hhdriver_memory_detect_toggle"]
    }

    /**
     * Interval in seconds, read once and kept for the process lifetime; a value of 0 or less stops
     * startTimer from creating a timer.
     */
    private val mIntervalTime: Int by lazy {
        getApolloToggle().getExperiment().getParam("polling_interval_time", 60)
    }

    private var mTimer: CountDownTimer? = null

    /**
     * 取消定时器
     */
    @JvmStatic
    fun cancelTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * 开启定时器
     */
    @JvmStatic
    fun startTimer() {
        // Cancelling first means repeated startTimer calls never leave two timers reporting at
        // once.
        cancelTimer()
        // mApolloToggle 为 true 才能启动轮询定时器
        if (getApolloToggle().isEnabled() && getIntervalTime() > 0) {
            // For example, an interval of 60 gives a 60000 ms countdown whose 1 s ticks do
            // nothing.
            mTimer = object : CountDownTimer(getIntervalTime() * 1000L, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                }

                // 倒计时结束后上报，并重新开始下一轮
                override fun onFinish() {
                    reportMemoryState()
                    // Restarting from onFinish makes the countdown loop, so reporting continues
                    // until cancelTimer clears mTimer.
                    start()
                }
            }
            mTimer?.start()
        }
    }

    /**
     *  按照间隔时间上报内存使用情况，间隔时间可配置
     */
    private fun reportMemoryState() {
        var params = HashMap<String, Any?>().apply {
            put("consume_mem", getConsumeMem() / 1024.0) // 已分配的运行内存，单位 M
            put("avail_mem", getAvailMem() / (1024 * 1024.0)) // 可用内存，单位 M
            put("total_mem", getTotalMem() / (1024 * 1024.0)) // 最大可用内存，单位 M
            var currentPage = ContextProvider.getInstance().getCurrentActivity()
            // The page name is null when there is no current activity.
            put("current_page_name", currentPage?.javaClass?.canonicalName)
        }
        AnalyticsTracker.getInstance().trackEvent("tech_hh_app_memory_state_bt", params)
    }

    private fun getIntervalTime(): Int {
        return mIntervalTime
    }

    private fun getApolloToggle(): ConfigCenter.ConfigEntry {
        return mApolloToggle
    }

}
