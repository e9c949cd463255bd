/*
 * Static helpers that forward logging, listener registration and application context lookup to
 * shared singletons; @JvmStatic lets Java call them on the class directly.
 */
package app.tts

import android.content.Context
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DriverInfo

class TtsLog {
    companion object {
        // The throwable is accepted but only the message is logged.
        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            AppLog.instance().info(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            AppLog.instance().error(msg, throwable)
        }

        @JvmStatic
        fun addListener(listener: BusinessApi.Listener) {
            DriverInfo.getInstance().addListener(listener)
        }

        @JvmStatic
        fun getContext(): Context {
            return ContextProvider.getInstance().getAppContext()
        }
    }
}
