package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 粘性录音状态监听
 *
 */
interface StickyAudioRecordStateListener : AudioRecordStateListener {
}
