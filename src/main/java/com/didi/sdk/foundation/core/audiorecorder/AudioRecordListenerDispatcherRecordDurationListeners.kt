/*
 * Each call returns a separate empty set of duration listeners, backed by ConcurrentHashMap keys,
 * so registration and iteration may overlap across threads without
 * ConcurrentModificationException.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of record duration listeners.
 */
internal object AudioRecordListenerDispatcherRecordDurationListeners :
    () -> MutableSet<AudioRecordDurationListener> {
    override fun invoke(): MutableSet<AudioRecordDurationListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordDurationListener, Boolean>()
        )
    }
}
