/*
 * Exposes the TTS service as a zero-argument function resolved through the provider's config
 * whenever it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherTtsServiceProvider(
    private val provider: AudioRecordServiceProviderImpl
) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {

    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Null when the provider has no config or the config has no bizManagers.
        return provider.serviceConfig?.bizManagers?.ttsService
    }
}
