/*
 * Arbitrates between normal TTS tasks and streaming playback, giving normal tasks priority. One
 * lock guards normalTaskId. startNormalTask records the id and interrupts any stream, and
 * finishNormalTask clears the id. The stream entry points check isActive under the same lock, then
 * either forward to TtsMgr or refuse. Because isActive also asks TtsPlayer whether it is playing,
 * streams stay blocked while normal audio is still sounding, even after the task id is cleared.
 */
package com.didi.sdk.foundation.tts.engine

import ak0.ApiMarker
import app.tts.StreamCallback
import app.tts.TtsLog

// 普通 TTS 优先：普通 TTS 任务进行中或正在播报时，拦截流式播报
object TtsPlaybackCoordinator {
    /**
     * This is the idle marker, so a normal task started with id -1 leaves the coordinator looking
     * idle.
     */
    private const val NO_NORMAL_TASK_ID = -1
    /**
     * playStream returns this in place of TtsMgr's result when it refuses.
     */
    const val STREAM_PLAY_BLOCKED = -2

    private val stateLock = Any()
    private var normalTaskId = NO_NORMAL_TASK_ID

    @ApiMarker
    @JvmStatic
    fun startNormalTask(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // The id is set before the interrupt, inside the lock, so a stream call made after
            // this point sees the busy state.
            TtsMgr.interruptStream()
        }
        TtsLog.logInfo("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @ApiMarker
    @JvmStatic
    fun finishNormalTask(taskId: Int) {
        synchronized(stateLock) {
            // Only the current owner clears the slot, so start(1), start(2), finish(1) leaves
            // normalTaskId at 2 and streams stay blocked.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLog.logInfo("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    // 判断是否有普通 TTS 在播/占用
    @ApiMarker
    @JvmStatic
    fun isBusy(): Boolean = synchronized(stateLock) { isActive() }

    // 普通 TTS 占用时拦截流式追加
    fun appendStream(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (isActive()) {
                TtsLog.logInfo("TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId")
                // The refused append is reported to TtsMgr for this taskId instead of being
                // dropped without notice.
                TtsMgr.onStreamAppendBlocked(taskId)
                return
            }
            TtsMgr.appendStream(taskId, text)
        }
    }

    // 流式播报入口
    // 如果普通 TTS 正忙，拒绝执行，返回 STREAM_PLAY_BLOCKED。
    fun playStream(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: StreamCallback
    ): Int {
        return synchronized(stateLock) {
            if (isActive()) {
                TtsLog.logInfo("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                STREAM_PLAY_BLOCKED
            } else {
                TtsMgr.playStream(text, isAppend, sessionId, uid, listener)
            }
        }
    }

    fun finishStream(taskId: Int) {
        synchronized(stateLock) {
            if (isActive()) {
                TtsLog.logInfo(
                    "TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                // While busy, the finish is not forwarded, so TtsMgr.finishStream is never called
                // for this taskId.
                return
            }
            TtsMgr.finishStream(taskId)
        }
    }

    private fun isActive(): Boolean = normalTaskId != NO_NORMAL_TASK_ID || TtsPlayer.isPlaying()
}
