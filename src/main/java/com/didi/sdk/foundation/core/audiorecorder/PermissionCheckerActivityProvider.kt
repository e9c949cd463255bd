/*
 * Supplies the config's FragmentActivity through the provider, as a nullable zero-argument
 * function evaluated per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class PermissionCheckerActivityProvider(
    private val provider: AudioRecordServiceProviderImpl
) : () -> FragmentActivity? {

    override fun invoke(): FragmentActivity? {
        return provider.serviceConfig?.activity
    }
}
