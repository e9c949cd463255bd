/*
 * Supplies DriverInfo.getInstance() to the push library, fetched again whenever invoke runs.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.DriverInfo
import push.api.callback.ValueSupplier

object DriverInfoSupplier : ValueSupplier<DriverInfo> {
    override fun invoke(): DriverInfo {
        return DriverInfo.getInstance()
    }
}
