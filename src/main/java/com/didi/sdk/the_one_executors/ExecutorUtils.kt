/*
 * Supplies extension helpers that swap negative numbers for a fallback and wrap lambdas, Runnables
 * and Callables into RunnableWrapper or CallableWrapper, plus shared integer codes.
 */
package com.didi.sdk.the_one_executors

import executor.CallableWrapper
import executor.RunnableWrapper
import java.util.concurrent.Callable

const val TAG = "TheOneExecutors"

/**
 * value is less than 0, use default value
 */
fun Int.orIfNegative(default: Int): Int = replaceIfMatch({ it < 0 }, default)

fun Long.orIfNegativeLong(default: Long): Long = replaceIfMatchLong({ it < 0 }, default)

/**
 * Returns default when pre holds for the receiver, else the receiver; e.g. (-1).orIfNegative(4)
 * gives 4, while 0 stays 0 since only values below zero match.
 */
fun Int.replaceIfMatch(pre: (n: Int) -> Boolean, default: Int): Int = if (pre.invoke(this)) default else this

fun Long.replaceIfMatchLong(pre: (n: Long) -> Boolean, default: Long): Long = if (pre.invoke(this)) default else this

fun (() -> Unit).asJob(): RunnableWrapper = RunnableWrapper(this)

fun <T> (() -> T).asCall(): CallableWrapper<T> = CallableWrapper(this)

fun Runnable.toJob(): RunnableWrapper = RunnableWrapper(this)

fun <T> Callable<T>.toCall(): CallableWrapper<T> {
    return CallableWrapper(this)
}

const val TYPE_CPU = 1

const val TYPE_IO = 2

const val TYPE_BACKUP = 3

const val TRACE_SESSION_ADD = 1

const val TRACE_SESSION_START = 2

const val TRACE_SESSION_END = 3
