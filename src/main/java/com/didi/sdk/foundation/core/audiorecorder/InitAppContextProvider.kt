/*
 * Exposes the config's application Context as a zero-argument function, reading it from the held
 * config on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class InitAppContextProvider(
    private val serviceConfig: AudioRecordServiceConfig
) : () -> Context {

    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
