/*
 * Wraps LogSink so every message goes out under one tag made of a fixed prefix plus the caller's
 * tag. The variants pick debug, info, warn or error level, and the exception forms append the
 * throwable's toString() after a label.
 */
package videocache

import ak0.ApiMarker
import df0.LogSink
import java.util.Date

class VideoCacheLogger(tag: String) : Logger2 {

    /**
     * Built once per instance, and every call below logs under this value.
     */
    private var tag: String = "视频缓存-$tag"

    companion object {
        @ApiMarker
        @JvmStatic
        fun create(tag: String): VideoCacheLogger {
            return VideoCacheLogger(tag)
        }
    }

    override fun debug(msg: String) {
        LogSink.debug(tag, msg)
    }

    override fun error(msg: String) {
        LogSink.error(tag, msg)
    }

    override fun errorThrowable(msg: String, e: Throwable) {
        LogSink.error(tag, "$msg Throwable:$e")
    }

    override fun warnException(msg: String, e: Exception) {
        LogSink.warn(tag, "$msg Exception:$e")
    }

    override fun errorException(msg: String, e: Exception) {
        LogSink.error(tag, "$msg Exception:$e")
    }

    override fun logDated(msg: String, date: Date, path: String) {
        LogSink.warn(
            tag,
            msg.replace("{}", date.toString()).replace("{}", path)
        )
    }

    /**
     * Replaces every "{}" in msg with add, so a message with two placeholders gets the same text
     * in both.
     */
    override fun logFormatted(msg: String, add: String) {
        LogSink.warn(
            tag,
            msg.replace("{}", add)
        )
    }

    override fun warn(msg: String) {
        LogSink.warn(tag, msg)
    }

    override fun info(msg: String) {
        LogSink.info(tag, msg)
    }

}
