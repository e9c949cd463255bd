/*
 * Gives the push library LocationProvider.getInstance(), calling it again on each invoke with no
 * caching.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LocationProvider
import push.api.callback.ValueSupplier

object LocationProviderSupplier : ValueSupplier<LocationProvider> {
    override fun invoke(): LocationProvider = LocationProvider.getInstance()
}
