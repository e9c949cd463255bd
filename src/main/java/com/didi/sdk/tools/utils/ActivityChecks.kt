package com.didi.sdk.tools.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

/**
 * Checks on activities (alive, finishing, destroyed), on the app (foreground/background), its
 * version and its process.
 */
object ActivityChecks {

    /** An activity is alive when it is neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = !isActivityAlive(activity)

    @JvmStatic
    fun isInvalid(activity: Activity?): Boolean = !isActivityAlive(activity)

    @JvmStatic
    fun isIllegal(activity: Activity?): Boolean = !isActivityAlive(activity)

    @JvmStatic
    fun isFinishingOrDestroyed(activity: Activity?): Boolean = !isActivityAlive(activity)

    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean = activity == null || activity.isFinishing

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = activity == null || activity.isDestroyed

    /**
     * The activity to work with: the given one when alive, else the context when it is an alive
     * activity; null otherwise.
     */
    @JvmStatic
    fun checkActivity(context: Context?, activity: Activity?): Activity? = when {
        isActivityAlive(activity) -> activity
        context is Activity && isActivityAlive(context) -> context
        else -> null
    }

    /** Runs block unless context is an activity that is finishing or destroyed. */
    @JvmStatic
    fun runIfAlive(context: Context?, block: () -> Unit) {
        if (context == null) return
        if (context is Activity && !isActivityAlive(context)) return
        block()
    }

    @JvmStatic
    fun isAppForeground(context: Context?): Boolean = ActivityCheck.isAppForeground(context)

    @JvmStatic
    fun isAppBackground(context: Context?): Boolean = !ActivityCheck.isAppForeground(context)

    object ActivityCheck {
        /** True when this app's process is the foreground process. */
        @JvmStatic
        fun isAppForeground(context: Context?): Boolean {
            val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val pid = Process.myPid()
            return am.runningAppProcesses?.any {
                it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            } ?: false
        }
    }

    object AppState {
        @JvmStatic
        fun isAppInBackground(context: Context?): Boolean = !ActivityCheck.isAppForeground(context)
    }

    object AppVersion {
        @JvmStatic
        fun getVersionName(context: Context?): String {
            context ?: return ""
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        @JvmStatic
        fun getVersionCode(context: Context?): Long {
            context ?: return 0
            return try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }
        }
    }

    object ProcessInfo {
        /** The name of the current process, or "" when it cannot be found. */
        @JvmStatic
        fun getProcessName(context: Context?): String {
            if (Build.VERSION.SDK_INT >= 28) {
                android.app.Application.getProcessName()?.let { return it }
            }
            val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
            val pid = Process.myPid()
            return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
        }
    }

    /** Whether activity checks are on, kept per process. */
    class Checker {
        companion object {
            @Volatile
            private var enabled = false

            fun setEnabled(context: Context?, enabled: Boolean) {
                this.enabled = enabled
            }

            fun isEnabled(): Boolean = enabled
        }
    }
}
