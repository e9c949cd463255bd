/*
 * Hands the push library's ValueSupplier whatever ActivityService2.getInstance() returns, calling
 * it again on each invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ActivityService2
import push.api.callback.ValueSupplier

object ActivityServiceSupplier : ValueSupplier<ActivityService2> {
    override fun invoke(): ActivityService2 = ActivityService2.getInstance()
}
