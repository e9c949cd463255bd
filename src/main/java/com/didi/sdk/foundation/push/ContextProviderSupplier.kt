/*
 * Gives the push library ContextProvider.getInstance(), calling it again on each invoke with no
 * caching.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ContextProvider
import push.api.callback.ValueSupplier

object ContextProviderSupplier : ValueSupplier<ContextProvider> {
    override fun invoke(): ContextProvider = ContextProvider.getInstance()
}
