/*
 * Wraps a Kotlin function as a Runnable that calls it on run.
 */
package com.didiglobal.teemo

internal class FunctionRunnable(val function: () -> Unit): Runnable {
    override fun run() {
        function()
    }
}
