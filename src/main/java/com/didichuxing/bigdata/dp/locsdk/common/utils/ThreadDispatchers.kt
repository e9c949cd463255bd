package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/** Runs posted work on its own thread. */
interface IThreadDispatcher {
    /** Queues the task; false when the dispatcher no longer takes work. */
    fun post(runnable: Runnable): Boolean
}

/**
 * One named worker thread running tasks in order; a task's failure goes to exceptionHandler (when set)
 * and does not stop the thread.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {

    var exceptionHandler: ((Thread, Throwable) -> Unit)? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "DLocation-$name").apply { isDaemon = true }
    }

    override fun post(runnable: Runnable): Boolean {
        return try {
            executor.execute {
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    exceptionHandler?.invoke(Thread.currentThread(), e) ?: throw e
                }
            }
            true
        } catch (e: RejectedExecutionException) {
            false
        }
    }
}

/** The location SDK's dispatchers by name, read and changed under one read-write lock. */
object DLocationThreadDispatcherManager {

    private val lock = ReentrantReadWriteLock()
    private val dispatchers = HashMap<String, IThreadDispatcher>()

    fun <T> write(block: () -> T): T = lock.write(block)

    fun getDispatcher(name: String): IThreadDispatcher? = lock.read { dispatchers[name] }

    /** A new dispatcher under the name, replacing any kept before. */
    fun createDispatcher(name: String): IThreadDispatcher = lock.write {
        DLocationThreadDispatcher(name).also { dispatchers[name] = it }
    }
}
