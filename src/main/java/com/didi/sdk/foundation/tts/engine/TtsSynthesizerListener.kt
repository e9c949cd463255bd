/*
 * Forwards one speech task's synthesizer events to two optional receivers, tagging each with the
 * task id fixed at construction. Cancel and normal finish both reach the client as a task end,
 * while errors are logged and reported as a task error. Start and progress go only to the task
 * callback, and the remaining events are ignored.
 */
package com.didi.sdk.foundation.tts.engine

import app.tts.TtsLog
import app.tts.TtsTaskCallback
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError

class TtsSynthesizerListener(private val taskId: Int, private val clientListener: TtsEngine.TtsListener?, private var taskCallback: TtsTaskCallback?) : SpeechSynthesizerListener {
    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        // The task callback hears of the cancel before the client is told the task ended; a null
        // receiver is skipped.
        taskCallback?.onCancel(taskId)
        clientListener?.onTaskEnd(taskId)
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        TtsLog.logInfo("DSpeechSynthesizer->onError: $taskId~ $speechError")
        taskCallback?.onError(taskId)
        clientListener?.onTaskError(taskId)
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        taskCallback?.onFinish(taskId)
        clientListener?.onTaskEnd(taskId)
    }

    override fun onSpeechProgressChanged(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int) {
        // The byte array and length are handed on as received.
        taskCallback?.onProgress(taskId, bytes, len)
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        taskCallback?.onStart(taskId)
    }

}
