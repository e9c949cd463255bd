package com.peltelin.driver.app.third.ava

import com.didi.sdk.business.api.AppLog

/** The Ava assistant's hook in the app: session changes (e.g. "logout") are recorded in its log channel. */
object AvaInitHelper {
    @JvmStatic
    fun reportStatus(status: String) {
        AppLog.l().log("Ava", "status = $status")
    }
}
