/*
 * Lets callers obtain AppEnvironment.getInstance() lazily through a zero-argument function, with a
 * fresh call on every invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppEnvironment
import kotlin.jvm.internal.Lambda

internal object RequestEnvSupplier : Lambda<AppEnvironment>(0), Function0<AppEnvironment> {
    override fun invoke() = AppEnvironment.getInstance()
}
