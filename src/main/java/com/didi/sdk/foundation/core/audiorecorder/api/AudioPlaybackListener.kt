package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 录音权限检查的结果回调
 */
interface AudioPlaybackListener {
    fun onSuccess()

    fun onFailure()
}
