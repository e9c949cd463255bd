/*
 * Plays a voice message from a URL, downloading its bytes once and reusing cached bytes later.
 * VoiceCacheManager tracks per-URL request state, cached data and cancellation. Ready data goes
 * first to the PlayVoiceListener, and VoicePlayListener gets it only when that listener does not
 * return true.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TtsPlayback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class VoicePlayer(var listener: VoicePlayListener? = null) {
    /**
     * Gets first chance at ready data and receives every error; VoicePlayListener is never told of
     * errors.
     */
    private var mPlayVoiceListener: PlayVoiceListener? = null

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun playVoice(
        msgId: String? = null,
        voiceUrl: String?,
        @TtsPlayback.Priority priority: Int = 3,
        extInfo: String? = null,
        isMemoryCache: Boolean = true
    ) {

        if (TextUtil.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onPlayError()
            return
        }
        // A fetch for this URL is still in flight, so this call ends with no callback at all.
        if (VoiceCacheManager.getInstance().isRequesting(voiceUrl)) { //前一个播放leng请求并未结束，不需要再次请求
            return
        }
        if (VoiceCacheManager.getInstance().hasCache(voiceUrl)) {
            // With a null listener, true == null is false, so the data falls through to
            // onPlayFromCache.
            if (true == mPlayVoiceListener?.onVoiceReady(
                    voiceUrl, msgId, VoiceCacheManager.getInstance()
                        .getCache(voiceUrl), priority, extInfo)
            ) {
                return
            }
            listener?.onPlayFromCache(
                voiceUrl, msgId, VoiceCacheManager.getInstance()
                    .getCache(voiceUrl), priority, extInfo
            )
            return
        }
        // Marked before fetching, so repeat calls stop at the check above until the response or
        // error clears it.
        VoiceCacheManager.getInstance().setRequestState(voiceUrl, 1)
        val voiceFetcher = VoiceFetcher()
        val callback: NetRequestCallback<ByteArray?> =
            object : NetRequestCallback<ByteArray?> {
                override fun onReceiveResponse(url: String?, data: ByteArray?) {
                    // Data is cached even for a cancelled URL, so a later play is served from
                    // cache.
                    VoiceCacheManager.getInstance().putCache(url, data, isMemoryCache)
                    VoiceCacheManager.getInstance().clearRequestState(url)
                    if (!VoiceCacheManager.getInstance().isCancelled(url)) {
                        if (true != mPlayVoiceListener?.onVoiceReady(
                                url, msgId, data, priority, extInfo)
                        ) {
                            listener?.onPlayFromNetwork(
                                url,
                                msgId,
                                data,
                                priority,
                                extInfo
                            )
                        }
                    }
                    VoiceCacheManager.getInstance().clearRequestState(url)
                }

                override fun onReceiveError(url: String?, response: BaseNetResponse) {
                    // Clearing the state lets the same URL be requested again; nothing is cached
                    // on error.
                    VoiceCacheManager.getInstance().clearRequestState(url)
                    mPlayVoiceListener?.onPlayError()
                }
            }
        voiceFetcher.fetch(callback, voiceUrl!!)
    }
}
