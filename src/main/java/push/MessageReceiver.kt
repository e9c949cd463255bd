/*
 * Receiver contract: names its integer target message types and accepts envelopes of T, possibly
 * throwing.
 */
package push

import annotations.ApiMarker
import message.MessageEnvelope

@ApiMarker
interface MessageReceiver<T> {

    fun getTargetMsgTypes(): IntArray

    @Throws(Throwable::class)
    fun onReceived (dmcMsg: MessageEnvelope<T>)
}
