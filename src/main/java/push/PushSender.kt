package push

import annotations.ApiMarker

@ApiMarker
interface PushSender {

    /**
     * Returns an integer type code identifying this sender.
     */
    fun type(): Int

    fun sendMessage(msg: String?)
}
