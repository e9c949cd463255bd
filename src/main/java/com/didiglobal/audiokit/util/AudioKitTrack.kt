/*
 * Sends an error key and detail as one analytics event; runCatching discards any exception thrown
 * while reporting.
 */
package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega

object AudioKitTrack {

    fun track(errKey: String, errInfo: String) {
        runCatching {
            val bm = hashMapOf<String, Any>("err_key" to errKey, "err_info" to errInfo)
            Omega.trackEvent("tech_audio_kit_other_error", bm)
        }
    }
}
