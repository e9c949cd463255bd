/*
 * Creates a fresh main-thread coroutine scope on each call.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object MainScopeProvider {
    fun getMainScope(): CoroutineScope {
        // The caller owns the returned scope and must cancel it.
        return MainScope()
    }
}
