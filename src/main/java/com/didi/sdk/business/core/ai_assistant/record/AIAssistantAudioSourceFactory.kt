/*
 * Probes two recorder services for readiness and builds an audio source by wrapping a provider
 * obtained from this factory.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import audiorecorder.RecorderHolder

internal class AIAssistantAudioSourceFactory {
    fun isAudioRecordSupported(): Boolean {
        // Any exception from a probe counts as false, so one ready service is enough.
        val recorderApiReady = runCatching { AudioRecordService.getInstance().isUploading() }.getOrDefault(false)
        return recorderApiReady || isRecorderReady()
    }

    fun createSource(): AudioSource? {
        return RecorderSourceProvider.fromFactory(this)?.let { provider -> AudioSourceWrapper(provider) }
    }

    fun isRecorderReady(): Boolean {
        return runCatching { RecorderHolder.getService().isUploading() }.getOrDefault(false)
    }
}
