/*
 * Offers a main-looper Handler, created on first use, plus extensions that run a block on a
 * dispatcher now or post it as a task.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程
 */
val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}

/**
 * 在调度器上执行配置块并返回自身
 */
fun IThreadDispatcher.dsl(block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    block.invoke(this)
    return this
}

/**
 * Runnable 简写
 */
fun IThreadDispatcher.runDsl(block: IThreadDispatcher.() -> Unit) =
    this.post(Runnable { block.invoke(this) })
