package com.didi.sdk.foundation.tts.engine

/** Contract of the TTS engine's per-task client listener. */
interface TtsEngine {
    interface TtsListener {
        fun onTaskEnd(taskId: Int)
        fun onTaskError(taskId: Int)
    }
}
