/*
 * Returns a new, independent set of state listeners on every invocation; duplicates collapse by
 * equals and hashCode, and adding, removing and iterating may happen concurrently.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of record state listeners.
 */
internal object AudioRecordListenerDispatcherRecordStateListeners :
    () -> MutableSet<AudioRecordStateListener> {
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordStateListener, Boolean>()
        )
    }
}
