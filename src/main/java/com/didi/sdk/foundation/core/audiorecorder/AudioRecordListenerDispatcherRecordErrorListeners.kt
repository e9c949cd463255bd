/*
 * Invoking the object as a function yields a new empty concurrent set of error listeners; a null
 * listener cannot be added because the backing map rejects null keys.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of record error listeners.
 */
internal object AudioRecordListenerDispatcherRecordErrorListeners :
    () -> MutableSet<AudioRecordErrorListener> {
    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordErrorListener, Boolean>()
        )
    }
}
