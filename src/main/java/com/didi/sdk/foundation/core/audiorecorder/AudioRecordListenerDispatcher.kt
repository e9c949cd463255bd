package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.StickyAudioRecordStateListener

/**
 * 把宿主业务管理器与录音器的事件分发给录音服务内部的监听者
 */
internal class AudioRecordListenerDispatcher(provider: AudioRecordServiceProviderImpl) :
    BizPassportManager.LoginStateChangedListener, BizOnlineStateManager.OnlineStateChangedListener,
    BizOrderServingManager.OrderOrStateChangedListener,
    BizOrderServingManager.TravelServingStateChangedListener, TtsService.TtsListener {

    val passportManager = ListenerDispatcherBizPassportManagerProvider(provider)
    val onlineStateManager = ListenerDispatcherBizOnlineStateManagerProvider(provider)
    val orderServingManager = ListenerDispatcherBizOrderServingManagerProvider(provider)
    val ttsService = ListenerDispatcherTtsServiceProvider(provider)
    val audioUploader: () -> BizAudioUploader? = { provider.serviceConfig?.bizManagers?.audioUploader }

    private val loginStateListeners = AudioRecordListenerDispatcherLoginStateListeners()
    private val onlineStateListeners = AudioRecordListenerDispatcherOnlineStateListeners()
    private val orderOrStateListeners = AudioRecordListenerDispatcherOrderOrStateListeners()
    private val servingStateListeners = AudioRecordListenerDispatcherServingStateListeners()
    private val ttsListeners = AudioRecordListenerDispatcherTtsListeners()
    private val recordStateListeners = AudioRecordListenerDispatcherRecordStateListeners()
    private val recordErrorListeners = AudioRecordListenerDispatcherRecordErrorListeners()
    private val recordDurationListeners = AudioRecordListenerDispatcherRecordDurationListeners()
    private val uploadListeners = AudioRecordListenerDispatcherAudioUploadListeners()
    private val micPermissionChangedListeners = AudioRecordListenerDispatcherMicPermissionChangedListeners()

    @Volatile
    private var lastRecordEvent: ((AudioRecordStateListener) -> Unit)? = null

    fun attach() {
        passportManager()?.addLoginStateChangedListener(this)
        onlineStateManager()?.addOnlineStateChangedListener(this)
        orderServingManager()?.addOrderOrStateChangedListener(this)
        orderServingManager()?.addTravelServingStateChangedListener(this)
        ttsService()?.addTtsListener(this)
    }

    fun detach() {
        passportManager()?.removeLoginStateChangedListener(this)
        onlineStateManager()?.removeOnlineStateChangedListener(this)
        orderServingManager()?.removeOrderOrStateChangedListener(this)
        orderServingManager()?.removeTravelServingStateChangedListener(this)
        ttsService()?.removeTtsListener(this)
    }

    fun addLoginStateChangedListener(l: BizPassportManager.LoginStateChangedListener) = loginStateListeners.add(l)
    fun addOnlineStateChangedListener(l: BizOnlineStateManager.OnlineStateChangedListener) = onlineStateListeners.add(l)
    fun addOrderOrStateChangedListener(l: BizOrderServingManager.OrderOrStateChangedListener) = orderOrStateListeners.add(l)
    fun addTravelServingStateChangedListener(l: BizOrderServingManager.TravelServingStateChangedListener) = servingStateListeners.add(l)
    fun addTtsListener(l: TtsService.TtsListener) = ttsListeners.add(l)
    fun addMicPermissionChangedListener(l: MicPermissionCheckCallback) = micPermissionChangedListeners.add(l)

    /**
     * 粘性监听注册时立即收到最近一次录音状态
     */
    fun addAudioRecordStateListener(l: AudioRecordStateListener) {
        recordStateListeners.add(l)
        if (l is StickyAudioRecordStateListener) lastRecordEvent?.invoke(l)
    }

    fun removeAudioRecordStateListener(l: AudioRecordStateListener) = recordStateListeners.remove(l)
    fun addAudioRecordErrorListener(l: AudioRecordErrorListener) = recordErrorListeners.add(l)
    fun removeAudioRecordErrorListener(l: AudioRecordErrorListener) = recordErrorListeners.remove(l)
    fun addDurationListener(l: AudioRecordDurationListener) = recordDurationListeners.add(l)
    fun removeDurationListener(l: AudioRecordDurationListener) = recordDurationListeners.remove(l)
    fun addUploadListener(l: AudioRecordUploadListener) = uploadListeners.add(l)
    fun removeUploadListener(l: AudioRecordUploadListener) = uploadListeners.remove(l)

    override fun onLoginStateChanged(isLogin: Boolean) = loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) =
        onlineStateListeners.forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }

    override fun onOrderOrStateChanged(order: BizOrderServingManager.BizOrder) =
        orderOrStateListeners.forEach { it.onOrderOrStateChanged(order) }

    override fun onTravelServingStateChanged(isServing: Boolean) =
        servingStateListeners.forEach { it.onTravelServingStateChanged(isServing) }

    override fun onTtsStart() = ttsListeners.forEach { it.onTtsStart() }

    override fun onTtsStop() = ttsListeners.forEach { it.onTtsStop() }

    fun onMicPermissionGranted() = micPermissionChangedListeners.forEach { it.onPermissionGranted() }

    fun onMicPermissionDenied() = micPermissionChangedListeners.forEach { it.onPermissionDenied() }

    fun dispatchRecordState(event: (AudioRecordStateListener) -> Unit) {
        lastRecordEvent = event
        recordStateListeners.forEach(event)
    }

    fun dispatchError(errCode: Int) = recordErrorListeners.forEach { it.onError(errCode) }

    fun dispatchDuration(duration: Int) = recordDurationListeners.forEach { it.onDurationChanged(duration) }

    fun dispatchUpload(event: (AudioRecordUploadListener) -> Unit) = uploadListeners.forEach(event)
}
