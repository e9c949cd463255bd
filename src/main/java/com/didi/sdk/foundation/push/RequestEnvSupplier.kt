/*
 * Despite its name, this supplier hands the push library AppEnvironment.getInstance() on each
 * invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppEnvironment
import push.api.callback.ValueSupplier

object RequestEnvSupplier : ValueSupplier<AppEnvironment> {
    override fun invoke(): AppEnvironment {
        return AppEnvironment.getInstance()
    }
}
