/*
 * Helpers that write error and info messages under the WeakNet tag through LogUtil2, plus an
 * uptime reading from SystemClock.uptimeMillis.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import w60.LogUtil2

internal const val tag = "WeakNet"

internal fun logThrowable(s: String, e:Throwable) {
    logError(s,e)
}

internal fun logError(s: String, e:Throwable? = null) {
    LogUtil2.error(tag, s, e)
}

internal val uptime: Long
    get() = SystemClock.uptimeMillis()

internal fun logMessage(s: String) {
    LogUtil2.info(tag, s)
}

internal fun log(s: String) {
    logMessage(s)
}
