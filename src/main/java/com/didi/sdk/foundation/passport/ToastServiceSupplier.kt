/*
 * Supplies ToastService.getInstance() as a zero-argument function object that keeps no state
 * between calls.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastService
import kotlin.jvm.internal.Lambda

internal object ToastServiceSupplier : Lambda<ToastService>(0), Function0<ToastService> {
    override fun invoke() = ToastService.getInstance()
}
