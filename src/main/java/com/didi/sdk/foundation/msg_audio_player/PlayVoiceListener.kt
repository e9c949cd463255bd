package com.didi.sdk.foundation.msg_audio_player

/** Caller's hooks: onVoiceReady returns true when it plays the data itself. */
interface PlayVoiceListener {
    fun onVoiceReady(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean
    fun onPlayError()
}
