/*
 * Streams assistant reply text to the platform TTS engine one round at a time. The first non-blank
 * chunk of a round starts a stream task, and later chunks are buffered until the engine reports
 * playback start, after which they are appended directly. finishStreamTts flushes and closes the
 * task, and reset prepares the next round. Listener callbacks run on the state thread, ignore ids
 * other than currentTaskId, and drive the playing flag reported through onPlayingChanged.
 */
package com.didi.sdk.business.core.ai_assistant.tts

import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.business.api.TtsPlayer
import com.didi.sdk.tools.utils.Schedulers

/**
 * onPlayingChanged is always invoked on the state thread with enabled && playing, so it reports
 * false while disabled.
 */
class AIAssistantTtsController(
    private val onPlayingChanged: (Boolean) -> Unit
) {

    private var enabled = AIAssistantTtsPreference.isTtsEnabled()
    /**
     * Holds a positive id returned by startStreamTts, or INVALID_TASK_ID when no task is tracked.
     */
    private var currentTaskId = INVALID_TASK_ID
    private var startedInCurrentRound = false
    /**
     * Becomes true only in onTtsPlayStart. Until then incoming text goes to pendingAppendText.
     */
    private var appendReady = false
    /**
     * Once set by stop, a blocked stream or an engine interrupt, all further text is dropped until
     * reset clears it.
     */
    private var interruptedInCurrentRound = false
    private var playing = false

    // Text received before playback has started; flushed once the task starts playing.
    private val pendingAppendText = StringBuilder()

    fun isEnabled(): Boolean = enabled

    private inline fun executeOnStateThread(crossinline action: () -> Unit) {
        Schedulers.runOnStateThread { action() }
    }

    /**
     * Repeating the current value does nothing. Turning it off cancels the task and marks the
     * round interrupted, so the rest of that round stays silent even if it is re-enabled.
     */
    fun setEnabled(newEnabled: Boolean) {
        if (this.enabled == newEnabled) {
            return
        }
        this.enabled = newEnabled
        AIAssistantTtsPreference.setTtsEnabled(newEnabled)
        if (!newEnabled) {
            stop()
        }
        notifyPlayingChanged()
    }

    fun onStreamText(text: String?, sessionId: String?) {
        if (text.isNullOrBlank() || !enabled || interruptedInCurrentRound) {
            return
        }

        // The block check applies only before a task exists. Text for an already started task
        // keeps flowing.
        if (!startedInCurrentRound && TtsManager.getInstance().isStreamTtsBlocked()) {
            handleStreamBlocked()
            return
        }

        if (startedInCurrentRound) {
            val taskId = currentTaskId
            if (taskId == INVALID_TASK_ID) {
                return
            }
            if (!appendReady) {
                pendingAppendText.append(text)
                return
            }
            sendStreamDelta(taskId, text)
            return
        }

        // The first chunk becomes the task's initial text. A null session or user id is sent as an
        // empty string.
        val taskId = TtsManager.getInstance().startStreamTts(
            text,
            false,
            sessionId.orEmpty(),
            DriverInfo.getInstance().getUserId().orEmpty(),
            streamListener
        )
        // For example, 7 makes 7 the current task with appends buffered. -2 is treated as blocked.
        // 0, -1 or any other value is logged and the round is cleared.
        when {
            taskId > 0 -> {
                currentTaskId = taskId
                startedInCurrentRound = true
                appendReady = false
                playing = false
            }

            // -2: stream TTS is currently blocked
            taskId == -2 -> {
                handleStreamBlocked()
            }

            else -> {
                AppLog.getLogger().info(TAG, "startStreamTtsFailed taskId=$taskId")
                resetRoundState()
            }
        }
    }

    /**
     * Buffered text is sent even if playback has not started yet, so nothing queued is lost when
     * the stream ends early.
     */
    fun finishStreamTts() {
        val taskId = currentTaskId
        if (taskId == INVALID_TASK_ID || !startedInCurrentRound) {
            return
        }
        flushTextTaskFor(taskId)
        AppLog.getLogger().info(TAG, "finishStreamTts")
        TtsManager.getInstance().finishStreamTts(taskId)
    }

    fun reset() {
        // The open task is finished before its id is cleared, because finishStreamTts needs the
        // current id. A task that is still playing keeps its id so its completion callback still
        // clears the playing state. The interrupt flag is cleared so the next round can speak.
        finishStreamTts()
        interruptedInCurrentRound = false
        if (!playing) {
            currentTaskId = INVALID_TASK_ID
        }
        startedInCurrentRound = false
        appendReady = false
        pendingAppendText.setLength(0)
    }

    fun stop() {
        AppLog.getLogger().info(TAG, "stop")
        interruptCurrentTask(cancelCurrentTask = true)
    }

    fun release() {
        AppLog.getLogger().info(TAG, "release")
        stop()
    }

    /**
     * The buffer is cleared before sending, so the same text cannot be appended twice.
     */
    private fun flushTextTaskFor(taskId: Int) {
        if (pendingAppendText.isBlank()) {
            return
        }
        val text = pendingAppendText.toString()
        pendingAppendText.setLength(0)
        sendStreamDelta(taskId, text)
    }

    private fun sendStreamDelta(taskId: Int, delta: String) {
        TtsManager.getInstance()
            .appendStreamTts(taskId, delta)
    }

    /**
     * The id is captured first because resetRoundState clears currentTaskId.
     */
    private fun interruptCurrentTask(cancelCurrentTask: Boolean) {
        val taskId = currentTaskId
        interruptedInCurrentRound = true
        resetRoundState()
        if (cancelCurrentTask && taskId != INVALID_TASK_ID) {
            TtsManager.getInstance().cancelStreamTts(taskId)
        }
    }

    /**
     * Unlike stop, this leaves the engine task uncancelled.
     */
    private fun handleStreamBlocked() {
        AppLog.getLogger().info(TAG, "streamTtsBlocked")
        interruptCurrentTask(cancelCurrentTask = false)
    }

    private fun resetRoundState() {
        pendingAppendText.setLength(0)
        appendReady = false
        startedInCurrentRound = false
        currentTaskId = INVALID_TASK_ID
        playing = false
        notifyPlayingChanged()
    }

    /**
     * Posting to the state thread keeps the callback on one thread whichever thread changed the
     * state.
     */
    private fun notifyPlayingChanged() {
        executeOnStateThread {
            onPlayingChanged(enabled && playing)
        }
    }

    private val streamListener = object : TtsPlayer.StreamTtsListener {
        override fun onTtsPlayStart(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                // appendReady is set before flushing, so chunks arriving after this go straight to
                // appendStreamTts.
                appendReady = true
                flushTextTaskFor(taskId)
                AppLog.getLogger().info(TAG, "onTtsPlayStart")
                playing = true
                notifyPlayingChanged()
            }
        }

        override fun onTtsPlayComplete(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                AppLog.getLogger().info(TAG, "onTtsPlayComplete")
                // Clears the same fields as resetRoundState, leaving interruptedInCurrentRound
                // unchanged so the round can continue.
                pendingAppendText.setLength(0)
                appendReady = false
                startedInCurrentRound = false
                currentTaskId = INVALID_TASK_ID
                playing = false
                notifyPlayingChanged()
            }
        }

        override fun onTtsPlayError(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                AppLog.getLogger().info(TAG, "onTtsPlayError")
                resetRoundState()
            }
        }

        override fun onTtsPlayInterrupt(taskId: Int) {
            executeOnStateThread {
                if (taskId != currentTaskId) {
                    return@executeOnStateThread
                }
                AppLog.getLogger().info(TAG, "onTtsPlayInterrupt")
                // The engine already interrupted playback, so only local state is cleared and the
                // rest of the round is muted.
                interruptCurrentTask(cancelCurrentTask = false)
            }
        }
    }

    companion object {
        private const val TAG = "AIAssistantTtsController"
        private const val INVALID_TASK_ID = -1
    }

}
