package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.order_serving.voiceassistant.DefaultAudioSource
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.xiaoju.didispeech.factory.AssistantClient
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Reads the microphone on a worker while sending is on and hands each buffer to [onPcm], which feeds the task's assistant client. */
open class PcmSendTask {

    private val sending = AtomicBoolean(false)
    private val generation = AtomicInteger(0)
    private var source: IVoiceDataSource? = null
    protected var mAssistantClient: AssistantClient? = null

    fun startSending() {
        if (!sending.compareAndSet(false, true)) {
            return
        }
        val gen = generation.get()
        Schedulers.runOnWorker {
            val s = DefaultAudioSource.create()
            if (s == null || !s.start()) {
                sending.set(false)
                return@runOnWorker
            }
            source = s
            val buffer = ByteArray(640)
            while (sending.get() && generation.get() == gen) {
                val n = s.read(buffer)
                if (n < 0) break
                if (n > 0) onPcm(buffer.copyOf(n))
            }
            s.stop()
        }
    }

    fun isSending(): Boolean = sending.get()

    open fun onPcm(data: ByteArray) {
        mAssistantClient?.sendData(data)
    }

    fun cancelPcm() {
        generation.incrementAndGet()
        sending.set(false)
    }

    fun releasePcm() {
        generation.incrementAndGet()
        sending.set(false)
        source = null
    }
}
