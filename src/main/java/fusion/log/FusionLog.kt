/*
 * Builds lines in the form "[ Fusion ] tag : message" and passes them to one shared LinkUpdater;
 * calls made before setLogger are dropped.
 */
package fusion.log

import ak0.ApiMarker

object FusionLog {

    private var logger: LinkUpdater? = null

    @JvmStatic
    @ApiMarker
    fun logMessage(message: String = "") {
        logInternal("", message)
    }

    @JvmStatic
    @ApiMarker
    fun logWithTag(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    fun setLogger(fusionLogger: LinkUpdater) {
        this.logger = fusionLogger
    }

    fun logInternal(tag: String = "", message: String = "") {
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append("[ Fusion ] ").append(tag).append(" : ")
            .append(message)
        // While no logger is set, the built text is discarded.
        logger?.log(stringBuilder.toString())
        stringBuilder.clear()
    }
}
