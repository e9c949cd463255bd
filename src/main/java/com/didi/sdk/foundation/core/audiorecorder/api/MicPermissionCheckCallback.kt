package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * summary: 麦克风权限检查结果
 */
interface MicPermissionCheckCallback {
    fun onPermissionGranted()

    fun onPermissionDenied()
}
