/*
 * Lazily builds the "Log" and "Ordinary" dispatchers once each, inside
 * DLocationThreadDispatcherManager's write block, reusing a registered dispatcher or creating one.
 * Each then gets an exception handler that sends task failures to LogHelper.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    (DLocationThreadDispatcherManager.write {
        var d = DLocationThreadDispatcherManager.getDispatcher(
            "Log"
        )
        // A dispatcher already registered under this name is reused only if it is a
        // DLocationThreadDispatcher; otherwise a new one is created and cast.
        if (d !is DLocationThreadDispatcher) {
            d = DLocationThreadDispatcherManager.createDispatcher("Log")
                    as DLocationThreadDispatcher
        }
        d
    })
        .apply {
            // Set after lookup, so it covers reused and newly created dispatchers alike.
            exceptionHandler = { _, e ->
                LogHelper.logException(e)
            }
        }
}

val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    (DLocationThreadDispatcherManager.write {
        var d = DLocationThreadDispatcherManager.getDispatcher("Ordinary")
        if (d !is DLocationThreadDispatcher) {
            d = DLocationThreadDispatcherManager.createDispatcher("Ordinary")
                    as DLocationThreadDispatcher
        }
        d
    })
        .apply {
            exceptionHandler = { _, e ->
                LogHelper.logException(e)
            }
        }
}
