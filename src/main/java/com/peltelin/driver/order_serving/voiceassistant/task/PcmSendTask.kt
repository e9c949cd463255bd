package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.order_serving.voiceassistant.DefaultAudioSource
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.xiaoju.didispeech.factory.AssistantClient
import java.util.concurrent.atomic.AtomicBoolean

/** Reads the microphone on a worker while sending is on and hands each buffer to [onPcm], which feeds the task's assistant client. */
open class PcmSendTask {

    private val sending = AtomicBoolean(false)
    private var source: IVoiceDataSource? = null
    protected var mAssistantClient: AssistantClient? = null

    fun startSending() {
        if (!sending.compareAndSet(false, true)) {
            return
        }
        Schedulers.runOnWorker {
            val s = DefaultAudioSource.create()
            if (s == null || !s.start()) {
                sending.set(false)
                return@runOnWorker
            }
            source = s
            val buffer = ByteArray(640)
            while (sending.get()) {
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
        sending.set(false)
    }

    fun releasePcm() {
        sending.set(false)
        source = null
    }
}
