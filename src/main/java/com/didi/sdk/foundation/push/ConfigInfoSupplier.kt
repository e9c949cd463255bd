/*
 * Supplies ConfigInfo.getInstance() to the push library, looked up again on each invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigInfo
import push.api.callback.ValueSupplier

object ConfigInfoSupplier : ValueSupplier<ConfigInfo> {
    override fun invoke(): ConfigInfo = ConfigInfo.getInstance()
}
