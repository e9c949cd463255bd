/*
 * Exposes the config's debuggable flag as a zero-argument Boolean function, read from the held
 * config per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class InitDebuggableProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : () -> Boolean {

    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable
    }
}
