/*
 * Periodically writes the current time in seconds to the stored lastkill timestamp, so the last
 * value left on disk approximates when the process stopped running.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLog
import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

object RecoveryTimer {
    private val _initFlag = AtomicBoolean(false)

    private val mRunnable = object : Runnable {
        override fun run() {
            val lastTime = System.currentTimeMillis() / 1000
            RecoverReportStorage.setLastKillTimestamp(lastTime)
            AppLog.getLogger().info(RecoverReportManager.TAG, "更新本地时间戳（轮询）：lastTime = $lastTime")
        }
    }

    fun start() {
        // Only the first call schedules the task; later calls just log and return.
        if (_initFlag.get()) {
            AppLog.getLogger().info(RecoverReportManager.TAG, "already init")
            return
        }
        _initFlag.set(true)
        AppLog.getLogger().info(RecoverReportManager.TAG, "startTimer")
        // The interval is in seconds with a floor of 15; the first run happens immediately because
        // the delay is 0.
        val interval = max(15, LinkUpdater.getPollInterval())
        Schedulers.schedulePeriodically(mRunnable, 0L, interval * 1000L)
    }
}
