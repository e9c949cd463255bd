/*
 * Moves the task of the current activity to the front through ActivityManager.
 * bringAppToFrontIfNeeded checks foreground state with the app context and calls
 * bringActivityToFrontFrom only when the app is in the background. Both move methods return early
 * when no activity is current, and catch any exception from the service lookup, cast or move,
 * logging it instead of throwing. They differ in which context fetches the service and in how they
 * log.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.tools.utils.ActivityChecks
import com.peltelin.driver.util.SystemServiceHelper

/**
 * 系统app界面的管理类，集中处理系统界面之间的操作
 */
class AppUtil {
    companion object {
        /**
         * 将当前活跃的activity前移至前台
         */
        @JvmStatic
        fun bringActivityToFront() {
            // Null when no activity is current, in which case nothing is moved.
            val topActivity = AppService.getCurrentActivity()
            if (topActivity == null) {
                AppService.logDebug("bringActivityToFront fail")
                return
            }

            try {
                val am = SystemServiceHelper.getSystemServiceByName(
                    AppService.getAppContext(), Context.ACTIVITY_SERVICE
                ) as ActivityManager

                // MOVE_TASK_WITH_HOME places the home screen beneath the moved task.
                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppService.logDebug("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        /**
         * 将当前活跃的activity前移至前台
         *
         * @param context 传递的context
         */
        @JvmStatic
        fun bringActivityToFrontFrom(context: Context) {
            val topActivity = AppService.getCurrentActivity()
            if (topActivity == null) {
                AppLog.getInstance().info("bringActivityToFront fail")
                return
            }

            try {
                // Uses the application context of the given context for the service lookup.
                val am = SystemServiceHelper.getSystemServiceByName(
                    context.applicationContext, Context.ACTIVITY_SERVICE
                ) as ActivityManager

                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppLog.getInstance().errorWithTag("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        /**
         * 应用不在前台时，将当前活跃的activity移到前台
         */
        @JvmStatic
        fun bringAppToFrontIfNeeded() {
            val context: Context = AppService.getAppContext()
            // When the app is already in the foreground, no move is made.
            if (!ActivityChecks.ActivityCheck.isAppForeground(context)) {
                bringActivityToFrontFrom(context)
            }
        }
    }
}
