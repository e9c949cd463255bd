package videocache

import java.util.Date

/**
 * Logger of the video cache, by level; "{}" in a message is filled from the extra arguments.
 */
interface Logger2 {
    fun debug(msg: String)
    fun info(msg: String)
    fun warn(msg: String)
    fun error(msg: String)
    fun errorThrowable(msg: String, e: Throwable)
    fun warnException(msg: String, e: Exception)
    fun errorException(msg: String, e: Exception)
    fun logDated(msg: String, date: Date, path: String)
    fun logFormatted(msg: String, add: String)
}
