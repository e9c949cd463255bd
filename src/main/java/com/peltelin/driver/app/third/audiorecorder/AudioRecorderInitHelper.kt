package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.AppLog

/** Log channel of the serving record cache. */
object AudioRecorderInitHelper {
    @JvmStatic
    fun log(msg: String) {
        AppLog.l().log("AudioRecorder", msg)
    }
}
