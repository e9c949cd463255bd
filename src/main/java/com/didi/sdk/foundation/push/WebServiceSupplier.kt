/*
 * Despite its name, this supplier hands the push library PageNameProvider.getInstance() on each
 * invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PageNameProvider
import push.api.callback.ValueSupplier

object WebServiceSupplier : ValueSupplier<PageNameProvider> {
    override fun invoke(): PageNameProvider {
        return PageNameProvider.getInstance()
    }
}
