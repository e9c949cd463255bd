package solrofen

import android.util.Log

/**
 * Logcat output of the HTTP-DNS sender.
 */
object Logger {
    @JvmStatic
    fun w(tag: String, msg: String, t: Throwable?) {
        Log.w(tag, msg, t)
    }
}
