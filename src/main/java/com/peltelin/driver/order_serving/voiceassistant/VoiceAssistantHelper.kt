/*
 * Thin facade over recognition tasks. createRecognizeTask builds an AssistantRecognizeTask and
 * hands back what its init() returns. recognize, releaseTask and setNeedCallback forward to the
 * given task and do nothing when it is null. getVoiceDataSource is independent of any task.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {
    /**
     * Ends with " -> " so a log message can be appended straight after it.
     */
    const val TAG = "VoiceAssistantHelper -> "

    /**
     * 创建语音识别器
     *
     * @param callback 回调
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // The caller receives the task only after init() has run on it.
        return AssistantRecognizeTask(callback).init()
    }

    /**
     * 启动识别任务
     */
    fun recognize(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // A null task makes this a silent no-op, and every argument is passed through unchanged.
        task?.recognize(
            timestamp,
            processId,
            priority,
            recognizeTime,
            robotId,
            recognitionList
        )
    }

    /**
     * 释放资源
     */
    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }

    /**
     * 获取语音数据源
     */
    fun getVoiceDataSource(): IVoiceDataSource? {
        // The return type is nullable, so callers must handle a missing source.
        return DefaultAudioSource.create()
    }

    /**
     * 设置是否需要回调给使用方
     */
    fun setNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }
}
