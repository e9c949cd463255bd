/*
 * Acts as a zero-argument function: each invocation yields a separate, empty set of login state
 * listeners, so holders of different sets never see each other's registrations.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of login state listeners.
 */
internal object AudioRecordListenerDispatcherLoginStateListeners :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // Because the set is a view over the map's keys, iterating it never throws
        // ConcurrentModificationException, and adding a null listener throws NullPointerException.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener,
                    Boolean>()
        )
    }
}
