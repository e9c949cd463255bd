/*
 * Used as a zero-argument function, it returns a fresh concurrent set of online state listeners on
 * every call, so no set is shared between callers.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the thread-safe set of online state listeners.
 */
internal object AudioRecordListenerDispatcherOnlineStateListeners :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // The Boolean map values only mark presence; newSetFromMap needs the map to start empty,
        // and only its keys hold listeners.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
                    Boolean>()
        )
    }
}
