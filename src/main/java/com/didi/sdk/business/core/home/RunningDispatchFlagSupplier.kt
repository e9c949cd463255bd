/*
 * Exposes the handler's running state as a Boolean supplier, read afresh each time it is invoked.
 */
package com.didi.sdk.business.core.home

import push.api.callback.ValueSupplier

internal class RunningDispatchFlagSupplier(private val handler: HHHomeRepository.RequestHandler) : ValueSupplier<Boolean> {
    override fun invoke(): Boolean {
        return handler.isRunning()
    }
}
