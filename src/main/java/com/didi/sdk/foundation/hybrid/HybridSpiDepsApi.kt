package com.didi.sdk.foundation.hybrid

import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.ToastService
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the hybrid pages need from the rest of the app: context, toggles, toasts, logs, and the
 * audio recorder's state (the recorder reports it through [onAudioRecordStateChanged]; pausing and
 * resuming go to the [AudioRecordControl] set by the recorder).
 */
object HybridSpiDepsApi {
    private const val TAG = "HybridSpiDeps"

    interface ToggleChangeListener {
        fun onToggleChanged()
    }

    interface AudioRecordListener {
        fun onAudioRecordPause()
        fun onAudioRecordResume()
        fun onAudioRecordStart()
        fun onAudioRecordStop()
    }

    interface AudioRecordControl {
        fun pause()
        fun resume()
    }

    enum class AudioRecordState { START, PAUSE, RESUME, STOP }

    private val audioListeners = CopyOnWriteArrayList<AudioRecordListener>()

    @Volatile
    private var recording = false

    @JvmStatic
    var audioRecordControl: AudioRecordControl? = null

    @JvmStatic
    fun getAppContext(): Context = ContextProvider.getInstance().appContext

    @JvmStatic
    fun getToggle(name: String): IToggle = Apollo.getToggle(name)

    @JvmStatic
    fun registerToggleListener(name: String, listener: ToggleChangeListener) {
        Apollo.addToggleStateChangeListener(OnToggleStateChangeListener { listener.onToggleChanged() })
    }

    @JvmStatic
    fun isPageCheckDisabled(): Boolean = !getToggle("hhdriver_h5_page_check").allow()

    @JvmStatic
    fun showSuccessToast(text: String) = ToastService.getInstance().showSuccess(text)

    @JvmStatic
    fun showFailureToast(textRes: Int) = ToastService.getInstance().showError(textRes)

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun isAudioRecording(): Boolean = recording

    @JvmStatic
    fun addAudioRecordListener(listener: AudioRecordListener) {
        audioListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeAudioRecordListener(listener: AudioRecordListener) {
        audioListeners.remove(listener)
    }

    @JvmStatic
    fun pauseAudioRecord() {
        audioRecordControl?.pause()
    }

    @JvmStatic
    fun resumeAudioRecord() {
        audioRecordControl?.resume()
    }

    /** Called by the recorder when recording starts, pauses, resumes or stops. */
    @JvmStatic
    fun onAudioRecordStateChanged(state: AudioRecordState) {
        recording = state == AudioRecordState.START || state == AudioRecordState.RESUME
        for (l in audioListeners) {
            when (state) {
                AudioRecordState.START -> l.onAudioRecordStart()
                AudioRecordState.PAUSE -> l.onAudioRecordPause()
                AudioRecordState.RESUME -> l.onAudioRecordResume()
                AudioRecordState.STOP -> l.onAudioRecordStop()
            }
        }
    }
}
