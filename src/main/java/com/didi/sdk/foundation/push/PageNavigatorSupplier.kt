/*
 * Supplies PageNavigator.getInstance() to the push library, fetched again whenever invoke runs.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PageNavigator
import push.api.callback.ValueSupplier

object PageNavigatorSupplier : ValueSupplier<PageNavigator> {
    override fun invoke(): PageNavigator = PageNavigator.getInstance()
}
