/*
 * Static proxy that forwards voice playback and cancellation to the TTS service and exposes the
 * SDK version from the app environment. Both services are fetched lazily on first use and then
 * held by the companion object.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.TtsPlayback
import com.didi.sdk.business.api.TtsService

//SPI 依赖的代理
class SpiDepsApi {
    companion object {
        /**
         * Resolved once, on the first send call; cancelVoice looks the service up again on every
         * call instead.
         */
        private val ttsService: TtsService by lazy {
            TtsService.getInstance()
        }

        private val reqEnv: AppEnvironment by lazy {
            AppEnvironment.getInstance()
        }

        @JvmStatic
        fun cancelVoice(taskId: Int) {
            TtsService.getInstance().cancelVoice(taskId)
        }

        @JvmStatic
        fun sendVoice(
            voiceData: ByteArray, @TtsPlayback.Priority priority: Int,
            listener: TtsPlayback.PlayListener, msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.sendVoice(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun sendVoiceForce(
            voiceData: ByteArray, @TtsPlayback.Priority priority: Int,
            listener: TtsPlayback.PlayListener, msgId: String,
            extInfo: String?
        ): Int {
            // Makes the same call with the same arguments as sendVoice.
            return ttsService.sendVoice(voiceData, priority, listener, msgId, extInfo)
        }

        val sdkVersion
            @JvmStatic
            get() = reqEnv.getSdkVersion()
    }
}
