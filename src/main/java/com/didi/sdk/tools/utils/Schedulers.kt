/*
 * Top-level extension functions hand lambdas, Runnables and Callables to executors and a main
 * handler obtained from Schedulers. Each group picks one target (pool, background, main executor,
 * scheduled executor or main handler) and one style: submit returns a Future, execute returns
 * nothing and schedule returns a ScheduledFuture. The postDelayed, replaceDelayed and remove
 * functions share the main handler, so they must be called on the same lambda or Runnable object
 * to reach earlier posts.
 */
package com.didi.sdk.tools.utils

import android.os.SystemClock
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * @method schedule task to pool
 */
fun (() -> Unit).submitToPool(): Future<*> = Schedulers.pool().submit { invoke() }

/**
 * If the receiver is null, ?.let skips the call, nothing is submitted and the result is null.
 */
fun Runnable?.submitToPool(): Future<*>? = this?.let { Schedulers.pool().submit(it) }

fun <T> Callable<T>?.submitToPool(): Future<T>? = this?.let { Schedulers.pool().submit(it) }

/**
 * @method schedule task to background
 */
fun (() -> Unit).submitToBackground(): Future<*> =
    Schedulers.background().submit { invoke() }

fun Runnable?.submitToBackground(): Future<*>? = this?.let { Schedulers.background().submit(it) }

fun <T> Callable<T>?.submitToBackground(): Future<T>? =
    this?.let { Schedulers.background().submit(it) }

/**
 * @method schedule periodical task
 */
fun Runnable?.scheduleAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long): ScheduledFuture<*>? =
    this?.let {
        Schedulers.scheduledExecutor()
            .scheduleAtFixedRate(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
    }

/**
 * @method schedule task to main
 */
fun Runnable?.submitToMain(): Future<*>? =
    this?.let { Schedulers.mainExecutor().submit(it) }

fun (() -> Unit).submitToMain(): Future<*> =
    Schedulers.mainExecutor().submit { invoke() }

/**
 * execute gives back no Future, so the caller cannot cancel or wait on the task; submitToMain
 * returns one.
 */
fun (() -> Unit).executeOnMain(): Unit =
    Schedulers.mainExecutor().execute { invoke() }

fun <T> Callable<T>?.submitToMain(): Future<T>? =
    this?.let { Schedulers.mainExecutor().submit(it) }

fun Runnable?.executeOnMain(): Unit? =
    this?.let { Schedulers.mainExecutor().execute(it) }

/**
 * @method schedule task to job pool
 */
fun (() -> Unit).executeOnPool(): Unit =
    Schedulers.pool().execute { invoke() }

fun Runnable?.executeOnPool(): Unit? =
    this?.let { Schedulers.pool().execute(it) }

/**
 * @method schedule task to job background
 */
fun (() -> Unit).executeOnBackground(): Unit =
    Schedulers.background().execute { invoke() }

fun Runnable?.executeOnBackground(): Unit? =
    this?.let { Schedulers.background().execute(it) }

/**
 * @method schedule periodical task
 */
fun (() -> Unit)?.scheduleAtFixedRate(
    initialDelayInMillis: Long,
    periodInMillis: Long
): ScheduledFuture<*> {
    return Schedulers.scheduledExecutor().scheduleAtFixedRate(
        this?.let { Runnable { it() } },
        initialDelayInMillis,
        periodInMillis,
        TimeUnit.MILLISECONDS
    )
}

/**
 * The delay is counted from the end of one run to the start of the next, so with delayInMillis
 * 1000 a run taking 300 ms starts again 1300 ms after its previous start.
 */
fun Runnable?.scheduleWithFixedDelay(
    initialDelayInMillis: Long,
    delayInMillis: Long
): ScheduledFuture<*>? {
    return this?.let { Schedulers.scheduledExecutor().scheduleWithFixedDelay(it, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS) }
}

fun (() -> Unit)?.scheduleWithFixedDelay(
    initialDelayInMillis: Long,
    delayInMillis: Long
): ScheduledFuture<*> {
    return Schedulers.scheduledExecutor().scheduleWithFixedDelay(
        this?.let { Runnable { it() } },
        initialDelayInMillis,
        delayInMillis,
        TimeUnit.MILLISECONDS
    )
}

/**
 * @method schedule delayed task
 */
fun (() -> Unit)?.scheduleDelayed(
    delayInMillis: Long
): ScheduledFuture<*> {
    return Schedulers.scheduledExecutor().schedule(
        this?.let { Runnable { it() } },
        delayInMillis,
        TimeUnit.MILLISECONDS
    )
}

fun Runnable?.scheduleDelayed(
    delayInMillis: Long
): ScheduledFuture<*>? {
    return this?.let {
        Schedulers.scheduledExecutor()
            .schedule(it, delayInMillis, TimeUnit.MILLISECONDS)
    }
}

fun <V> Callable<V>?.scheduleDelayed(
    delayInMillis: Long
): ScheduledFuture<V> {
    return Schedulers.scheduledExecutor().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)
}

/**
 * @method postDelayed task
 */
@JvmOverloads
fun (() -> Unit).postDelayed(delay: Long? = 0L): Boolean {
    // The lambda itself is the token, so replaceDelayed and remove can find this post through
    // removeCallbacksAndMessages even though each call wraps it in a fresh Runnable. A null delay
    // counts as 0; at uptime 10000 with delay 500 the task runs at uptime 10500.
    return Schedulers.mainHandler()
        .postAtTime(Runnable { invoke() }, this, SystemClock.uptimeMillis() + (delay ?: 0))
}

/**
 * JvmOverloads adds a Java overload without the delay argument, which posts with delay 0.
 */
@JvmOverloads
fun Runnable?.postDelayed(delay: Long? = 0L): Boolean? {
    return this?.let { Schedulers.mainHandler().postDelayed(it, delay ?: 0) }
}

/**
 * @method replace old task and postDelayed task
 */
@JvmOverloads
fun (() -> Unit).replaceDelayed(delay: Long? = 0L): Boolean? {
    // Every pending post tokened with this lambda is removed first, so repeated calls leave only
    // the newest one pending.
    Schedulers.mainHandler().removeCallbacksAndMessages(this)
    return postDelayed(delay)
}

@JvmOverloads
fun Runnable?.replaceDelayed(delay: Long? = 0L): Boolean? {
    return this?.let {
        // removeCallbacks matches the Runnable object itself, so only earlier posts of this same
        // instance are cancelled.
        Schedulers.mainHandler().removeCallbacks(it)
        Schedulers.mainHandler().postDelayed(it, delay ?: 0)
    }
}

/**
 * @method remove task
 */
fun (() -> Unit).remove(): Unit = Schedulers.mainHandler().removeCallbacksAndMessages(this)

/**
 * Only pending posts of this exact Runnable instance are removed.
 */
fun Runnable?.removeCallbacks(): Unit? = this?.let { Schedulers.mainHandler().removeCallbacks(it) }
