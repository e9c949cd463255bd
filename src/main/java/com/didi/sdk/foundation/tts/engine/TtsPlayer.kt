/*
 * Holds a single TextToSpeechSynthesizer, created lazily on the first play from the context stored
 * by init. init must therefore run before play, or the lateinit mContext throws. A listener set
 * before the engine exists is kept and attached when play creates it. Cancel and stop catch any
 * exception and return null.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import app.tts.TtsTaskCallback

object TtsPlayer {

    private lateinit var mContext: Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener: TtsTaskCallback? = null

    /**
     * Returns null both when no engine exists yet and when cancelTask throws.
     */
    fun cancelTask(taskId: Int): Int? {
        return runCatching {
            mSpeechEngine?.cancelTask(taskId)
        }.getOrNull()
    }

    fun stop(): Unit? {
        return runCatching {
            // Gives Unit only if an engine exists and the call did not throw, and null otherwise.
            mSpeechEngine?.run { cancelTask(-1); Unit }
        }.getOrNull()
    }

    fun setListener(listener: TtsTaskCallback?) {
        mListener = listener
        // If no engine exists yet, play attaches mListener when it creates one.
        mSpeechEngine?.setCallback(listener)
    }

    fun play(text: String, taskId: Int, listener: TtsListener): Boolean {
        val engine = mSpeechEngine ?: TextToSpeechSynthesizer(mContext).also {
            it.setCallback(mListener)
            mSpeechEngine = it
        }
        return engine.play(text, taskId, listener)
    }

    @Synchronized
    fun init(context: Context) {
        mContext = context.applicationContext
    }

    fun isPlaying(): Boolean {
        // Reports false until the first play has created an engine.
        return mSpeechEngine?.isPlaying() == true
    }

    interface TtsListener : TtsEngine.TtsListener {
        /**
         * Task end is routed to onTaskDone, so implementers handle completion in onTaskDone.
         */
        override fun onTaskEnd(taskId: Int) = onTaskDone(taskId)
        fun onTaskStart(taskId: Int)
        fun onTaskDone(taskId: Int)
        override fun onTaskError(taskId: Int)
    }

}
