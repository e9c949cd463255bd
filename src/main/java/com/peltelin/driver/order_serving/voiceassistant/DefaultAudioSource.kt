package com.peltelin.driver.order_serving.voiceassistant

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/** The microphone: 16 kHz mono 16-bit PCM. */
class DefaultAudioSource private constructor(private val bufferSize: Int) : IVoiceDataSource {

    private var record: AudioRecord? = null

    @SuppressLint("MissingPermission")
    override fun start(): Boolean {
        return try {
            val r = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            r.startRecording()
            record = r
            true
        } catch (e: Exception) {
            record = null
            false
        }
    }

    override fun read(buffer: ByteArray): Int {
        return record?.read(buffer, 0, buffer.size) ?: -1
    }

    override fun stop() {
        record?.run {
            try {
                stop()
            } catch (ignore: Exception) {
            }
            release()
        }
        record = null
    }

    companion object {
        const val SAMPLE_RATE = 16000

        @JvmStatic
        fun create(): IVoiceDataSource? {
            val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT)
            return if (size > 0) DefaultAudioSource(size) else DefaultAudioSource(SAMPLE_RATE / 5)
        }
    }
}
