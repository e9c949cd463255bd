/*
 * Called with no arguments, it builds a distinct empty set of travel serving state listeners on
 * every call, so separate callers never share registrations.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of travel serving state listeners.
 */
internal object AudioRecordListenerDispatcherServingStateListeners :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    /**
     * A ConcurrentHashMap-backed set lets one thread iterate over the listeners while another adds
     * or removes them, without locking the whole set.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener,
                    Boolean>()
        )
    }
}
