/*
 * Exposes the online-state manager as a zero-argument function that looks it up through the
 * provider's config each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherBizOnlineStateManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Yields null when the provider has no config or the config has no bizManagers, so callers
        // must handle absence.
        return provider.serviceConfig?.bizManagers?.onlineStateManager
    }
}
