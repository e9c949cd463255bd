/*
 * Lets callers run either a Unit-returning lambda or a Runnable through the same run method.
 */
package executor

import logging.ExecutorLog

class RunnableWrapper {
    private val task: (() -> Unit)?

    private val job: Runnable?

    constructor(job: () -> Unit) {
        this.task = job
        this.job = null
    }

    constructor(job: Runnable) {
        this.job = job
        this.task = null
    }

    fun run() {
        // Each constructor sets exactly one source and nulls the other, so the matching branch
        // runs; otherwise an error is logged and nothing runs.
        if (job == null && task != null) {
            task.invoke()
        } else if (job != null && task == null) {
            job.run()
        } else {
            ExecutorLog.error("you must set job or task.")
        }
    }
}
