package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Downloads a voice message file (GET) and hands its bytes to the callback. */
class VoiceFetcher {
    companion object {
        private val client = OkHttpClient()
    }

    fun fetch(callback: NetRequestCallback<ByteArray?>, url: String) {
        client.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onReceiveError(url, BaseNetResponse(e.toString()))
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = try {
                        it.body?.bytes()
                    } catch (e: IOException) {
                        callback.onReceiveError(url, BaseNetResponse(e.toString()))
                        return
                    }
                    if (it.isSuccessful && body != null) {
                        callback.onReceiveResponse(url, body)
                    } else {
                        callback.onReceiveError(url, BaseNetResponse("http " + it.code))
                    }
                }
            }
        })
    }
}
