/*
 * Each invocation builds a new empty set of permission callbacks that tolerates concurrent access;
 * membership follows equals and hashCode, so registering the same callback twice stores it once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of microphone permission callbacks.
 */
internal object AudioRecordListenerDispatcherMicPermissionChangedListeners :
    () -> MutableSet<MicPermissionCheckCallback> {
    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<MicPermissionCheckCallback, Boolean>()
        )
    }
}
