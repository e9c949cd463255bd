/*
 * Returns PageNameProvider.getInstance() from a zero-argument function object and calls
 * getInstance each time it is invoked.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.PageNameProvider
import kotlin.jvm.internal.Lambda

internal object WebServiceSupplier : Lambda<PageNameProvider>(0), Function0<PageNameProvider> {
    override fun invoke() = PageNameProvider.getInstance()
}
