/*
 * Exposes the handler's running dispatch id as an Int supplier, fetched anew on each invocation.
 */
package com.didi.sdk.business.core.home

import push.api.callback.ValueSupplier

internal class RunningDispatchIdSupplier(private val handler: HHHomeRepository.RequestHandler) : ValueSupplier<Int> {
    override fun invoke(): Int {
        return HHHomeRepository.RequestHandler.getRunningDispatchId(handler)
    }
}
