package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 录音状态监听
 */
interface AudioRecordStateListener {
    fun onAudioRecordStart()

    fun onAudioRecordPause()

    fun onAudioRecordResume()

    fun onAudioRecordStop()
}
