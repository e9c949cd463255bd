// Stand-in for the lolly HTTP-DNS SDK's logger (logger.HttpDnsLog): writes to logcat.
package logger

import android.util.Log

object HttpDnsLog {
    @JvmStatic
    fun logError(tag: String, msg: String, t: Throwable?) {
        Log.e(tag, msg, t)
    }
}
