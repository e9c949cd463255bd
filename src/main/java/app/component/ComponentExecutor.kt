/*
 * Declares a contract for running a Component; both arguments default to null.
 */
package app.component

import r50.Component

interface ComponentExecutor {
    fun execute(component: Component? = null, callback: Component.Callback2? = null)
}
