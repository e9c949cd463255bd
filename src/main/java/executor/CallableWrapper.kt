/*
 * Lets callers run either a Kotlin lambda or a Callable through the same call method and get its
 * result back.
 */
package executor

import logging.ExecutorLog
import java.util.concurrent.Callable

class CallableWrapper<T> {

    private val task: (() -> T)?


    private val job: Callable<T>?

    constructor(job: () -> T) {
        this.task = job
        this.job = null
    }

    constructor(job: Callable<T>) {
        this.job = job
        this.task = null
    }

    fun call(): T? {
        // Each constructor sets one source and nulls the other, so call runs whichever is set and
        // returns its result unchanged.
        return if (job == null && task != null) {
            task.invoke()
        } else if (job != null && task == null) {
            job.call()
        } else {
            ExecutorLog.error("you must set job or task on Call.")
            return null
        }
    }
}
