package com.didi.sdk.foundation.tts.engine

import app.tts.StreamCallback
import app.tts.TtsLog
import com.didi.sdk.business.api.ContextProvider
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import java.util.ArrayDeque

/**
 * Streaming TTS: one stream task at a time; its text pieces are spoken in order by a
 * SpeechSynthesizer. finishStream ends the task once the queued text is spoken.
 */
object TtsMgr {
    private var nextTaskId = 1
    private var taskId = -1
    private var callback: StreamCallback? = null
    private val pending = ArrayDeque<String>()
    private var finished = false
    private var started = false
    private var speaking = false
    private var synthesizer: SpeechSynthesizer? = null

    @Synchronized
    fun playStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: StreamCallback): Int {
        if (taskId > 0) interruptStream()
        taskId = nextTaskId++
        callback = listener
        finished = false
        started = false
        pending.clear()
        TtsLog.logInfo("TtsMgr playStream task=$taskId session=$sessionId")
        if (!text.isNullOrEmpty()) pending.add(text)
        speakNext()
        return taskId
    }

    @Synchronized
    fun appendStream(taskId: Int, text: String?) {
        if (taskId != this.taskId || finished || text.isNullOrEmpty()) return
        pending.add(text)
        speakNext()
    }

    @Synchronized
    fun finishStream(taskId: Int) {
        if (taskId != this.taskId) return
        finished = true
        speakNext()
    }

    @Synchronized
    fun onStreamAppendBlocked(taskId: Int) {
        TtsLog.logInfo("TtsMgr stream append blocked task=$taskId")
        if (taskId == this.taskId) interruptStream()
    }

    /** Stops the given stream task if it is the current one. */
    @Synchronized
    fun cancelStream(taskId: Int) {
        if (taskId == this.taskId) interruptStream()
    }

    @Synchronized
    fun interruptStream() {
        val id = taskId
        if (id <= 0) return
        val cb = callback
        end()
        synthesizer?.cancel()
        cb?.onInterrupt(id)
    }

    private fun end() {
        taskId = -1
        callback = null
        pending.clear()
        finished = false
        speaking = false
    }

    private fun speakNext() {
        if (speaking) return
        val id = taskId
        val text = pending.poll()
        if (text == null) {
            if (finished) {
                val cb = callback
                end()
                cb?.onComplete(id)
            }
            return
        }
        speaking = true
        val code = engine().synthesizeAndSpeak(text, true, PieceListener(id))
        if (code != 0) {
            val cb = callback
            end()
            cb?.onError(id)
        }
    }

    private fun engine(): SpeechSynthesizer = synthesizer ?: SpeechSynthesizer.newInstance(
        1, ContextProvider.getInstance().getAppContext(), PieceListener(-1)
    ).also { synthesizer = it }

    /** The stream counts as started when its first piece starts speaking. */
    private fun pieceStarted(id: Int) {
        val cb = synchronized(this) {
            if (id != taskId || started) return
            started = true
            callback
        }
        cb?.onStart(id)
    }

    @Synchronized
    private fun pieceDone(id: Int, ok: Boolean) {
        if (id != taskId) return
        speaking = false
        if (ok) speakNext() else {
            val cb = callback
            end()
            cb?.onError(id)
        }
    }

    private class PieceListener(private val id: Int) : SpeechSynthesizerListener {
        override fun onStartWorking(s: SpeechSynthesizer) {}
        override fun onSpeechStart(s: SpeechSynthesizer) { pieceStarted(id) }
        override fun onNewDataArrive(s: SpeechSynthesizer, bytes: ByteArray, last: Boolean) {}
        override fun onSpeechProgressChanged(s: SpeechSynthesizer, bytes: ByteArray, len: Int) {}
        override fun onSynthesizeFinish(s: SpeechSynthesizer) {}
        override fun onSpeechFinish(s: SpeechSynthesizer) { pieceDone(id, true) }
        override fun onSpeechPause(s: SpeechSynthesizer) {}
        override fun onSpeechResume(s: SpeechSynthesizer) {}
        override fun onCancel(s: SpeechSynthesizer) {}
        override fun onError(s: SpeechSynthesizer, e: SpeechError) { pieceDone(id, false) }
    }
}
