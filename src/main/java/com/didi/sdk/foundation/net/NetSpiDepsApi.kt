/*
 * Gives Java and Kotlin callers static access to logging, key-value lookups and host-app details
 * for the networking code. The logger and storage are fetched lazily, once, on first use. The
 * host-app queries instead read the callback on the NetRequestManager singleton at each call, and
 * return null (false for isDebuggable) until a callback is registered.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.KvStorage
import kotlin.jvm.JvmOverloads

class NetSpiDepsApi {
    companion object {
        private val logger by lazy { AppLog.getLogger() }
        private val kvStorage by lazy { KvStorage.getInstance() }

        /**
         * JvmOverloads with a default null throwable also gives Java callers a one-argument form,
         * and the other log methods follow the same pattern.
         */
        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            logger.error(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            logger.debug(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            logger.i(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logVerbose(msg: String?, throwable: Throwable? = null) {
            logger.verbose(msg, throwable)
        }

        @JvmStatic
        fun getKvStorageItem(name: String) = kvStorage.getItem(name)

        @JvmStatic
        fun getAppContext(): Context? {
            return NetRequestManager.getInstance().callBack?.getAppContext()
        }

        @JvmStatic
        fun getChannel(): String? {
            return NetRequestManager.getInstance().callBack?.getChannel()
        }

        @JvmStatic
        fun showTip(tipsMsg: String?) {
            NetRequestManager.getInstance().callBack?.showTip(tipsMsg)
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            // With no callback registered, the app is reported as not debuggable.
            return NetRequestManager.getInstance().callBack?.isDebuggable() ?: false
        }

        @JvmStatic
        fun getTags(): List<String>? {
            return NetRequestManager.getInstance().callBack?.getTags()
        }
    }
}
