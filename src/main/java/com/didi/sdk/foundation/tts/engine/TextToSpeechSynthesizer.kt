/*
 * Wraps a single SpeechSynthesizer that the constructor configures with volume, speed, model
 * assets and stream type, then plays, cancels and releases text-to-speech tasks. play goes through
 * playWithRetry to synthesize, which hands each call a fresh TtsSynthesizerListener carrying the
 * task id, the per-call listener and the shared callback. mCurrentTaskId, set on every play,
 * decides which positive ids cancelTask accepts. Engine setup in initSynthesizer is a separate
 * call from construction.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.R
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils
import app.tts.TtsLog
import app.tts.TtsTaskCallback

class TextToSpeechSynthesizer(private val context: Context) {

    companion object {
        /**
         * Result code from a synthesize call that triggers the one cancel-and-retry in
         * playWithRetry.
         */
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }

    /**
     * Stays -1 until the first play, so cancelTask matches no positive id before then; it is set
     * even when synthesis then fails.
     */
    private var mCurrentTaskId = -1
    private val mSpeechSynthesizer: SpeechSynthesizer
    /**
     * Read from resources on first synthesize, not at construction.
     */
    private val mDomainKeyWords by lazy {
        context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    /**
     * Captured into each listener when synthesize runs, so a later setCallback does not reach
     * tasks already started.
     */
    private var mTaskCallback: TtsTaskCallback? = null

    init {
        // The instance-wide listener gets task id -1 and no listeners; per-task listeners come
        // from synthesize.
        mSpeechSynthesizer = SpeechSynthesizer.newInstance(
            1,
            context,
            TtsSynthesizerListener(-1, null, null)
        )

        mSpeechSynthesizer.setParam("vol", "115")
        mSpeechSynthesizer.setParam("spd", "125")
        // Both model assets are read into strings and passed under path-like keys.
        mSpeechSynthesizer.setParam(
            "/tts/speech_chn_didi",
            Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE)
        )
        mSpeechSynthesizer.setParam(
            "/tts/text_hts_didi.dat",
            Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE)
        )
        mSpeechSynthesizer.setParam("param_stream_type", 3)
    }

    fun setCallback(callback: TtsTaskCallback?) {
        mTaskCallback = callback
    }

    fun isPlaying() = mSpeechSynthesizer.isPlaying

    /**
     * Returns true only when synthesize returns 0; errors go to listener.onTaskError.
     */
    fun play(words: String, taskId: Int, listener: TtsEngine.TtsListener? = null): Boolean {
        return playWithRetry(words, taskId, listener, true)
    }

    // A busy engine is cancelled and the task is tried once more.
    private fun playWithRetry(words: String, taskId: Int, listener: TtsEngine.TtsListener?, needRetry: Boolean = false): Boolean {
        // Set before synthesizing so a cancelTask issued meanwhile can match this id.
        mCurrentTaskId = taskId
        val code = synthesize(words, taskId, listener)
        if (code != 0) {
            // Example: a first 2003 with needRetry true cancels and recurses with false; a second
            // 2003 reports the error and returns false, so recursion is at most two calls deep.
            if (code == ERR_ENGINE_IS_BUSY_NOW && needRetry) {
                TtsLog.logInfo("engine busy for task: $taskId, code = $code")
                mSpeechSynthesizer.cancel()
                return playWithRetry(words, taskId, listener, false)
            } else if (code == ERR_ENGINE_IS_BUSY_NOW) {
                TtsLog.logInfo("engine failed to retry for task: $taskId, code = $code")
                listener?.onTaskError(taskId)
            } else {
                TtsLog.logInfo("engine failed to play tts task: $taskId, code = $code")
                listener?.onTaskError(taskId)
            }
            return false
        }
        return true
    }

    private fun synthesize(words: String, taskId: Int, listener: TtsEngine.TtsListener?): Int = if (words.contains(mDomainKeyWords)) {
        TtsLog.logInfo("engine play domain tts task: $taskId ~ $words")
        mSpeechSynthesizer.synthesizeDomainVoice(words, null,
            TtsSynthesizerListener(taskId, listener, mTaskCallback))
    } else {
        TtsLog.logInfo("engine play tts task: $taskId ~ $words")
        mSpeechSynthesizer.synthesizeAndSpeak(words, true, TtsSynthesizerListener(taskId, listener, mTaskCallback))
    }

    fun initSynthesizer() {
        val code = mSpeechSynthesizer.initEngine()
        TtsLog.logInfo("init tts engine: $code")
    }

    // A negative id cancels whatever is playing; a positive one only the current task.
    fun cancelTask(taskId: Int): Int? = when {
        (taskId > 0 && mCurrentTaskId > 0 && mCurrentTaskId == taskId) || taskId < 0 -> {
            TtsLog.logInfo("engine cancel $taskId")
            mTaskCallback?.onTaskCancel(taskId)
            mSpeechSynthesizer.cancel()
            taskId
        }
        else -> null
    }

    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }
}
