package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Where the assistant's PCM comes from. */
interface IVoiceDataSource {
    fun start(): Boolean

    /** Fills buffer; the count of bytes read, or below 0 when nothing can be read. */
    fun read(buffer: ByteArray): Int

    fun stop()
}
