package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService

/** Where the AI assistant's microphone audio comes from. */
internal interface AudioSource

/** The recorder the AI assistant records with: the app's audio record service, when supported. */
internal class RecorderSourceProvider private constructor(val service: AudioRecordService) {
    companion object {
        fun fromFactory(factory: AIAssistantAudioSourceFactory): RecorderSourceProvider? =
            if (factory.isAudioRecordSupported()) RecorderSourceProvider(AudioRecordService.getInstance()) else null
    }
}

/** The audio source over the recorder. */
internal class AudioSourceWrapper(val provider: RecorderSourceProvider) : AudioSource
