/*
 * Supplies, on each invocation as a zero-argument function, a new empty set of upload listeners
 * that several threads may add to, remove from and iterate at the same time.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of upload listeners.
 */
internal object AudioRecordListenerDispatcherAudioUploadListeners :
    () -> MutableSet<AudioRecordUploadListener> {
    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordUploadListener, Boolean>()
        )
    }
}
