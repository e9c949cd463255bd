package com.peltelin.driver.util

import android.content.Context
import android.os.Build
import com.didi.sdk.tools.utils.ActivityChecks
import java.io.PrintWriter
import java.io.StringWriter

/** Builds the text written to the log for a crash. */
object CrashMessageUtil {

    /** App version, process, device, OS and thread, then the throwable's stack trace. */
    @JvmStatic
    fun createCrashMessage(context: Context, throwable: Throwable?): String {
        val trace = StringWriter()
        throwable?.printStackTrace(PrintWriter(trace))
        return buildString {
            append("version: ").append(ActivityChecks.AppVersion.getVersionName(context))
            append('(').append(ActivityChecks.AppVersion.getVersionCode(context)).append(")\n")
            append("process: ").append(ActivityChecks.ProcessInfo.getProcessName(context)).append('\n')
            append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
            append("os: Android ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n")
            append("thread: ").append(Thread.currentThread().name).append('\n')
            append(trace.toString())
        }
    }
}
