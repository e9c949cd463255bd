package com.didi.sdk.business.orderselector.view.instant_list

import android.os.CountDownTimer

/** A countdown of whole seconds that reports each second and the end to its listener. */
class Timer(durationInSecond: Long, private val listener: TimeCountListener) {

    private val timer = object : CountDownTimer(durationInSecond * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) = listener.onTick(millisUntilFinished)
        override fun onFinish() = listener.onFinish()
    }

    fun start() {
        timer.start()
    }

    fun cancel() = timer.cancel()

    fun stop() = timer.cancel()
}

/** Listens to a Timer; desc is the text shown beside the countdown. */
abstract class TimeCountListener {
    var desc: String = ""
    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()
}

/** The listener of the list's auto refresh countdown. */
abstract class BaseTimeCountListener : TimeCountListener()
