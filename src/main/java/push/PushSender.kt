/*
 * Sender contract with an integer type; sending a nullable string may throw.
 */
package push

import annotations.ApiMarker

@ApiMarker
interface PushSender {

    fun getType(): Int

    @Throws(Throwable::class)
    fun sendMessage(msg: String?)
}
