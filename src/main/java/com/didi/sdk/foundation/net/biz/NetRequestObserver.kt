package com.didi.sdk.foundation.net.biz

/**
 * Told once when a request's outcome has been dispatched.
 */
interface NetRequestObserver {
    fun onFinish()
}
