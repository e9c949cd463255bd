/*
 * Exposes the passport manager as a zero-argument function that resolves it through the provider's
 * config on each invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherBizPassportManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Null if serviceConfig or bizManagers is null; the value is fetched at call time, not
        // cached here.
        return provider.serviceConfig?.bizManagers?.passportManager
    }
}
