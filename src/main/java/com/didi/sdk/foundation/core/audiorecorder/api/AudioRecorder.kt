package com.didi.sdk.foundation.core.audiorecorder.api

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * summary: 录音权限检查入口，转给 [AudioRecordService] 的麦克风权限检查
 */
class AudioRecorder private constructor() {
    companion object {
        private val INSTANCE = AudioRecorder()

        @JvmStatic
        fun getInstance(): AudioRecorder = INSTANCE
    }

    fun checkRecordPermission(@MicPermissionCheckScene scene: Int, activity: Activity?, listener: AudioPlaybackListener?) {
        AudioRecordService.getInstance().checkMicPermission(scene, activity as? FragmentActivity,
            object : MicPermissionCheckCallback {
                override fun onPermissionGranted() {
                    listener?.onSuccess()
                }

                override fun onPermissionDenied() {
                    listener?.onFailure()
                }
            })
    }
}
