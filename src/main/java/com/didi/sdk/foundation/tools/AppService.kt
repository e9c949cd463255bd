package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityService2
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.AppState
import com.didi.sdk.business.api.AppStateProvider
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DialogServiceHolder
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ServiceRegistry

/**
 * 系统基本服务提供类
 */
class AppService {
    companion object {
        /**
         * Print Error Log
         *
         * @param msg log message
         * @param throwable exception info
         */
        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            // A null throwable is passed through as is, so callers may log a message without an
            // exception.
            AppLog.getInstance().error(msg, throwable)
        }

        /**
         * Print Debug Log
         *
         * @param msg log message
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            AppLog.getInstance().debug(msg)
        }

        /**
         * Get the app name
         */
        @JvmStatic
        fun getAppName(): String {
            return com.didi.sdk.business.api.AppInfoProvider.getInstance().getAppName()
        }

        /**
         * Get the package of app
         */
        @JvmStatic
        fun getPackageName(): String {
            return com.didi.sdk.business.api.AppInfoProvider.getInstance().getPackageName()
        }

        /**
         * Get the version code
         */
        @JvmStatic
        fun getVersionCode(): Int {
            return com.didi.sdk.business.api.AppInfoProvider.getInstance().getVersionCode()
        }

        /**
         * Get foreground Activity
         *
         * @return a FragmentActivity object
         */
        @JvmStatic
        fun getForegroundActivity(): FragmentActivity? {
            return ContextProvider.getInstance().getForegroundActivity()
        }

        /**
         * Get current Activity
         */
        @JvmStatic
        fun getCurrentActivity(): FragmentActivity? {
            return ActivityService2.getInstance().getCurrentActivity()
        }

        /**
         * Get the application context
         */
        @JvmStatic
        fun getAppContext(): Context {
            return ContextProvider.getInstance().getAppContext()
        }

        /**
         * Get the Application
         */
        @JvmStatic
        fun getApplication(): Application {
            return ContextProvider.getInstance().getApp()
        }

        /**
         * Return the launcher page class.
         */
        @JvmStatic
        fun getLauncherPageClass(): Class<out Activity> {
            return ActivityService2.getInstance().getLauncherPageClz()
        }

        /**
         * Return the entrance for business line itself.
         */
        @JvmStatic
        fun getInnerLauncherPageClass(): Class<out Activity> {
            return ActivityService2.getInstance().getInnerLauncherPageClz()
        }

        /**
         * Create a DialogFragment through the registered dialog service
         *
         * @param context Activity context
         * @param dialogInfo DialogInfo
         */
        @JvmStatic
        fun createDialogFragment(
            context: Context,
            dialogInfo: DialogServiceProvider.DialogInfo
        ) = DialogServiceHolder.getDialogService().createDialog(context, dialogInfo)

        /**
         * Get debug info
         *
         * @return boolean
         */
        @JvmStatic
        fun isDebuggable(): Boolean {
            return com.didi.sdk.business.api.AppInfoProvider.getInstance().isDebuggable()
        }

        /**
         * Get a registered service
         *
         * @param name used for registering the service
         */
        @JvmStatic
        fun getServiceByName(name: String) = ServiceRegistry.getInstance().getService(name)

        /**
         * Register AppStateListener
         */
        @JvmStatic
        fun registerListener(listener: AppStateProvider.AppStateListener) {
            AppState.getInstance().registerListener(listener)
        }
    }
}
