package com.didi.sdk.foundation.msg_audio_player

/** Plays voice messages (fetched by VoicePlayer) through the TTS service; stop ends the current one. */
class AudioPlayerManager private constructor() : VoicePlayListener {
    @Volatile
    private var taskId = -1
    private val player = VoicePlayer(this)

    companion object {
        private val INSTANCE = AudioPlayerManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun play(msgId: String?, voiceUrl: String?) = player.playVoice(msgId, voiceUrl)

    override fun onPlayFromCache(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) =
        send(msgId, data, priority, extInfo)

    override fun onPlayFromNetwork(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) =
        send(msgId, data, priority, extInfo)

    private fun send(msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) {
        if (data == null) return
        taskId = SpiDepsApi.sendVoice(data, priority, object : com.didi.sdk.business.api.TtsPlayback.PlayListener {}, msgId.orEmpty(), extInfo)
    }

    fun stop() {
        val id = taskId
        taskId = -1
        if (id > 0) SpiDepsApi.cancelVoice(id)
    }
}
