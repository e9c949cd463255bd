package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 录音错误回调
 *
 */
interface AudioRecordErrorListener {
    /**
     * 录音错误
     * @param errCode - 错误码
     */
    fun onError(errCode: Int)
}
