package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder

/**
 * 无界面的 Fragment，挂到当前页面上发起麦克风权限申请并回传结果
 */
internal class MicPermissionCheckFragment : Fragment() {
    companion object {
        private const val TAG = "MicPermissionCheckFragment"
        private const val REQUEST_CODE = 0x4D1C

        @JvmStatic
        fun hasPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        /**
         * 已授权时直接回调授权；否则挂上 Fragment 发起系统申请，申请期间展示权限说明卡片
         */
        @JvmStatic
        fun requestPermission(
            scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback,
            floatCard: (() -> BizPermissionFloatCardView?)? = null
        ) {
            if (hasPermission(activity)) {
                callback.onPermissionGranted()
                return
            }
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                callback.onPermissionDenied()
                return
            }
            val fragment = MicPermissionCheckFragment()
            fragment.scene = scene
            fragment.callback = callback
            fragment.floatCard = floatCard?.invoke()
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            fragment.floatCard?.show(activity)
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }

        /**
         * 用户在提示弹窗里选择去设置后再次申请
         */
        @JvmStatic
        fun retryRequest(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback, logger: AudioRecordBizHolder.Logger) {
            logger.info("MicPermissionCheckFragment -> 重新请求麦克风权限：scene = $scene")
            requestPermission(scene, activity, callback)
        }
    }

    private var scene = 0
    private var callback: MicPermissionCheckCallback? = null
    private var floatCard: BizPermissionFloatCardView? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        floatCard?.dismiss()
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        callback?.let { if (granted) it.onPermissionGranted() else it.onPermissionDenied() }
        callback = null
        parentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private fun parentFragmentManager() = requireFragmentManager()
}
