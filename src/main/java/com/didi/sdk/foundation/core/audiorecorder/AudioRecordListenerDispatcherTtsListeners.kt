/*
 * Each invocation returns a new empty set of TTS listeners, so separate callers get separate
 * registries.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of TTS listeners.
 */
internal object AudioRecordListenerDispatcherTtsListeners :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        // newSetFromMap requires an empty map; the Boolean values only mark presence, and adding a
        // null listener throws NullPointerException.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener,
                    Boolean>()
        )
    }
}
