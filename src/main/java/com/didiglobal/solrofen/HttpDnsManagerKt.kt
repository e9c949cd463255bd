/*
 * Runs work in submission order on one lazily created background thread; any Throwable a task
 * throws sets HttpDnsManager.threadError, then is logged and reported with the milliseconds
 * elapsed since HttpDnsManager.initTime.
 */
package com.didiglobal.solrofen

import com.didichuxing.omega.sdk.Omega
import logger.HttpDnsLog
import java.util.concurrent.Executors

private const val tag = "manager"

private val dnsExecutor by lazy {
    Executors.newSingleThreadExecutor()
}

internal fun runOnDnsExecutor(run: () -> Unit) {
    val runnable = object : Runnable {
        override fun run() {
            try {
                run.invoke()
            } catch (t: Throwable) {
                HttpDnsManager.threadError = true
                // Errors while reporting are swallowed, so the failure handler never lets an
                // exception escape the task.
                try {
                    HttpDnsLog.logError(tag, "thread error", t)
                    val bm = hashMapOf<String, Any?>()
                    bm["thread_error"] = t.message
                    bm["after_init"] = System.currentTimeMillis() - HttpDnsManager.initTime
                    Omega.trackEvent("tech_solrofen_dns_thread_error", bm)
                } catch (ignore: Throwable) {
                }
            }
        }
    }
    dnsExecutor.submit(runnable)
}
