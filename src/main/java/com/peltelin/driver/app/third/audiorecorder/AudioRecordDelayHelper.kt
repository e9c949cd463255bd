package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import jalnovel.JalnoVelAudio

/**
 * 语音采集与 JalnoVel 录音的互斥检查：JalnoVel 正在录音时延后启动录音。
 */
object AudioRecordDelayHelper {

    /**
     * 服务未在录音且 JalnoVel 正在录音时，等待 JalnoVel 录音结束后再启动录音。
     * @param type 录音类型
     * @return 是否延后录音。true: 延后录音， false: 不延后
     */
    fun delayStartRecord(type: String): Boolean {
        if (!isVoiceCollectCheckEnabled()) {
            return false
        }
        val isUploading = AudioRecordService.getInstance().isUploading()
        // Delay only when the service is not uploading and JalnoVel is recording; otherwise the
        // caller starts at once.
        if (!isUploading && JalnoVelAudio.isRecording()) {
            // 两者录音冲突，等待 JalnoVel 录音结束后再启动录音
            AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> serving not recording && jalnovel audio is recording, startRecord delay： "
                            + type + "，wait jalnovel audio finish, then start record")
            // Reports 0 (not finished) before waiting, so the later 1 pairs with it.
            reportVoiceCollectStatus(0)
            // The listener restarts recording itself once JalnoVel finishes, so the caller must not
            // start it when true is returned.
            JalnoVelAudio.addFinishListener {
                AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> jalnovel audio finished, ready start record")
                reportVoiceCollectStatus(1)
                AudioRecordServingCacheManager.startRecord(type)
            }
            return true
        }
        return false
    }

    /**
     * 是否启用语音采集检查逻辑
     */
    fun isVoiceCollectCheckEnabled(): Boolean {
        // Defaults to false, so the check stays off unless the config switch enables it.
        return ConfigManager.getInstance().getBoolean("hhdriver_voice_collect_check_logic_control", false).value
    }

    /**
     * 上报录音采集状态信息
     * @param isFinished 当前是否完成录制。1: 已完成，0: 未完成
     */
    fun reportVoiceCollectStatus(isFinished: Int) {
        val map = HashMap<String, Any>()
        map["voice_collect_finished"] = isFinished
        // Status is read at call time; inside the finish listener it reflects whatever JalnoVel
        // reports then.
        map["voice_collect_status"] = if (JalnoVelAudio.isRecording()) 1 else 0
        AnalyticsTracker.getInstance().track("tech_voice_collect_check", map)
    }
}
