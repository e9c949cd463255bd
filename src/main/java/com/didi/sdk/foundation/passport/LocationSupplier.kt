/*
 * Wraps LocationProvider.getInstance() in a stateless zero-argument function object and looks the
 * instance up again on each invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LocationProvider
import kotlin.jvm.internal.Lambda

internal object LocationSupplier : Lambda<LocationProvider>(0), Function0<LocationProvider> {
    override fun invoke() = LocationProvider.getInstance()
}
