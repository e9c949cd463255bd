/*
 * Shows the recording-related UI: microphone-permission dialogs, a permission float card and
 * toasts. Each call fetches a BizViewService through the supplied lambda, so when no service is
 * available the methods return null or do nothing. Every scene-specific show method picks a
 * content string and passes it to showPermissionDialog. That method adds the shared title and
 * button labels, records in the mic permission checker whether a dialog was produced, and sends
 * button clicks to handlers that store the user's choice for the scene. The trip-check dialog also
 * posts a delayed task that stops the checker's periodic polling unless one of its buttons is
 * clicked first.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker.InternalMicPermisCheckScene
import com.didi.sdk.tools.utils.Schedulers

/**
 * summary: 录音服务关于展示业务UI组件的代理层
 *
 */
internal class BizViewServiceDelegate(private val _acquireBizViewService:
                                    () -> BizViewService?) {
    /**
     * 60 * 3 * 1000 = 180000 ms, three minutes, used only as the delay that showTripCheckDialog
     * posts.
     */
    companion object {
        /**
         * 行程询问录音弹窗的超时时长
         */
        const val TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS = 60 * 3 * 1000L
    }

    /**
     * 行程询问录音弹窗的超时回调
     */
    private val tripDialogTimeoutTask = Runnable {
        // 停止麦克风权限轮询
        AudioRecordBizHolder.micPermissionChecker().stopPeriodicCheck()
    }

    /**
     * Returns null when the lambda yields no service or the service creates no card, and logs the
     * result either way.
     */
    fun createPermissionFloatCardView(context: Context): BizPermissionFloatCardView? {
        return _acquireBizViewService.invoke()?.createPermissionFloatCard(context).also {
            AudioRecordBizHolder.logger.info("BizViewServiceDelegate -> 创建麦克风权限申请提示卡片组件：$it")
        }
    }

    /**
     * 展示默认麦克风权限弹窗
     */
    fun showDefaultDialog(curPage: FragmentActivity, @InternalMicPermisCheckScene permisScene: Int,
                          microPermisSucCallback: Runnable? = null): BizDialog? {
        // The wrapper lambda turns a null caller callback into a no-op; no denied callback is
        // given, so "cancel" only records the user's choice.
        return showPermissionDialog(curPage, permisScene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_default),
            { microPermisSucCallback?.run() })
    }

    /**
     * 展示AI助手场景的麦克风权限弹窗
     */
    fun showAiAssistantDialog(curPage: FragmentActivity, @InternalMicPermisCheckScene permisScene: Int,
                          microPermisSucCallback: Runnable? = null): BizDialog? {
        return showPermissionDialog(curPage, permisScene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_ai_assistant),
            { microPermisSucCallback?.run() })
    }

    /**
     * 展示行程询问录音弹窗，3分钟超时之后将停止麦克风权限轮询
     */
    fun showTripCheckDialog(curPage: FragmentActivity, @InternalMicPermisCheckScene permisScene: Int,
                            microPermisSucCallback: Runnable? = null): BizDialog? {
        // The timeout is posted before the dialog is built. Both button paths cancel the same
        // Runnable instance held in tripDialogTimeoutTask, which is why it is a field and not a
        // new lambda.
        val resources = curPage.resources
        // 3分钟超时控制
        Schedulers.postDelayed(tripDialogTimeoutTask, TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS)
        // Unlike the other scenes, a denied callback is passed here too, so clicking "cancel" also
        // removes the pending timeout.
        return showPermissionDialog(curPage, permisScene,
            resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check),
            {
                // 取消超时任务
                Schedulers.cancel(tripDialogTimeoutTask)
                // Runs after the settings click has stored the user's choice and after the timeout
                // was removed, so the timeout can no longer stop the polling.
                microPermisSucCallback?.run()
            },
            { Schedulers.cancel(tripDialogTimeoutTask) })
    }

    /**
     * 展示start_off场景的麦克风权限弹窗
     */
    fun showStartOffDialog(curPage: FragmentActivity, @InternalMicPermisCheckScene permisScene: Int,
                            microPermisSucCallback: Runnable? = null): BizDialog? {
        // Same wiring as showDefaultDialog; only the content string differs.
        return showPermissionDialog(curPage, permisScene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off),
            { microPermisSucCallback?.run() })
    }

    /**
     * 展示auto_end_off场景的麦克风权限弹窗
     */
    fun showAutoEndOffDialog(curPage: FragmentActivity, @InternalMicPermisCheckScene permisScene: Int,
                            microPermisSucCallback: Runnable? = null): BizDialog? {
        // Same wiring as showDefaultDialog; only the content string differs.
        return showPermissionDialog(curPage, permisScene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off),
            { microPermisSucCallback?.run() })
    }

    /**
     * 展示开启麦克风权限弹窗
     */
    private fun showPermissionDialog(activity: FragmentActivity, @InternalMicPermisCheckScene permisScene: Int,
                                 permisDialogContent: String?, microPermisSucCallback: Runnable?,
                                 microPermisDeniedCallback: Runnable? = null): BizDialog? {
        // `also` is used only to log the scene name before the dialog is requested.
        val resources = activity.resources.also {
            AudioRecordBizHolder.logger.info("BizViewServiceDelegate -> 展示${MicPermissionChecker.sceneName(permisScene)}-麦克风权限提醒弹窗")
        }
        // The arguments are title, content, positive label, positive action, negative label,
        // negative action. With no service this returns null, and setDialogShown then records
        // false for the scene.
        return _acquireBizViewService.invoke()?.createDialog(activity,
            resources.getString(R.string.hh_mic_permission_tips_dialog_title),
            permisDialogContent,
            resources.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings),
            { onPermissionSettingsClicked(permisScene, microPermisSucCallback) },
            resources.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel),
            {
                // The choice is stored before the denied callback runs, so the callback already
                // sees false recorded in the checker.
                onPermissionCancelClicked(permisScene)
                microPermisDeniedCallback?.run()
            }).also {
            // 记录弹窗是否已展示
            AudioRecordBizHolder.micPermissionChecker().setDialogShown(permisScene, it != null)
        }
    }

    /**
     * Silently does nothing when the lambda returns no service.
     */
    fun showToast(msg: String) {
        _acquireBizViewService.invoke()?.showToast(msg)
    }

    private fun onPermissionSettingsClicked(@InternalMicPermisCheckScene permisScene: Int,
                                    microPermisSucCallback: Runnable?) {
        AudioRecordBizHolder.logger.info("BizViewServiceDelegate -> ${MicPermissionChecker.sceneName(permisScene)}-麦克风权限提醒弹窗“去设置”按钮点击")
        // Stores true for this scene before the success callback runs, so checker queries made
        // from inside the callback see the choice.
        AudioRecordBizHolder.micPermissionChecker().updateUserChoice(permisScene, true)
        microPermisSucCallback?.run()
    }

    private fun onPermissionCancelClicked(@InternalMicPermisCheckScene permisScene: Int) {
        AudioRecordBizHolder.logger.info("BizViewServiceDelegate -> ${MicPermissionChecker.sceneName(permisScene)}-麦克风权限提醒弹窗“取消”按钮点击")
        // Stores false for this scene; the optional denied callback is run by the caller lambda in
        // showPermissionDialog, not here.
        AudioRecordBizHolder.micPermissionChecker().updateUserChoice(permisScene, false)
    }
}
