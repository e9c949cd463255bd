/*
 * Exposes the order-serving manager as a zero-argument function that resolves it through the
 * provider's config on every invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherBizOrderServingManagerProvider(
    private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Null if serviceConfig or bizManagers is null; reading at call time reflects whatever
        // config the provider holds then.
        return provider.serviceConfig?.bizManagers?.orderServingManager
    }
}
