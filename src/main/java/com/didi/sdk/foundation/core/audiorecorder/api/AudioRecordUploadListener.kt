package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 录音上传监听
 */
interface AudioRecordUploadListener {
    fun onUploadStart(fileId: String)

    fun onUploadSuccess(fileId: String)

    fun onUploadFailed(fileId: String)
}
