package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 录音时长监听
 *
 */
interface AudioRecordDurationListener {
    /**
     * 录音时长变化回调
     * @param duration - 当前录音时长
     */
    fun onDurationChanged(duration: Int)
}
