package com.didi.sdk.foundation.msg_audio_player

/** Plays a fetched voice message: from the cache or just downloaded. */
interface VoicePlayListener {
    fun onPlayFromCache(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
    fun onPlayFromNetwork(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
}
