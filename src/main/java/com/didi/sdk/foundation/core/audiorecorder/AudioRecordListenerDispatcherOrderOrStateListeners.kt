/*
 * Produces, on each call, a new empty set of order or state listeners whose additions and removals
 * can run while another thread iterates over it.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of order or state listeners.
 */
internal object AudioRecordListenerDispatcherOrderOrStateListeners :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // Iterators over this set are weakly consistent, so a listener added or removed during a
        // loop may or may not be visited by that loop.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener,
                    Boolean>()
        )
    }
}
