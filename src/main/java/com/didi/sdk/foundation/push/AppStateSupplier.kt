/*
 * Supplies AppState.getInstance() to the push library, looked up again on each invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppState
import push.api.callback.ValueSupplier

object AppStateSupplier : ValueSupplier<AppState> {
    override fun invoke(): AppState = AppState.getInstance()
}
