/*
 * A zero-argument function object that returns AppLog.getInstance() and fetches it again whenever
 * it is invoked.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppLog
import kotlin.jvm.internal.Lambda

internal object LogSupplier : Lambda<AppLog>(0), Function0<AppLog> {
    override fun invoke() = AppLog.getInstance()
}
