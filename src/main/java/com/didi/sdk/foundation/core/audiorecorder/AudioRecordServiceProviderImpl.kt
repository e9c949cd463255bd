package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import audiorecorder.SilenceCallbacks
import com.didi.sdk.audiorecorder.model.UploadResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionCheckFragment
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioFileRecorder
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecordContextImpl
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi.AudioRecordState
import spi.ServiceFinder
import upload.LogConfig2
import java.io.File

/**
 * 行程录音服务：订单服务开始时录音到文件，服务结束时停止并上传
 */
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider,
    BizOrderServingManager.TravelServingStateChangedListener, AudioFileRecorder.Listener, HybridSpiDepsApi.AudioRecordControl {

    @Volatile
    var serviceConfig: AudioRecordServiceConfig? = null
        private set

    private var dispatcher: AudioRecordListenerDispatcher? = null
    private val recorder = AudioFileRecorder(this)
    private var lastFile: File? = null

    override fun initialize(config: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        if (this.serviceConfig != null) return
        this.serviceConfig = serviceConfig
        val holder = AudioRecordBizHolder
        holder.appContext = InitAppContextProvider(serviceConfig)()
        holder.appConfig = config
        val dispatcher = AudioRecordListenerDispatcher(this).also { this.dispatcher = it }
        holder.bizManagers = dispatcher
        dispatcher.attach()
        dispatcher.addTravelServingStateChangedListener(this)
        // 录音状态告知 H5 页面（客服消息在录音时暂缓），页面可暂停/恢复录音
        dispatcher.addAudioRecordStateListener(object : AudioRecordStateListener {
            override fun onAudioRecordStart() = HybridSpiDepsApi.onAudioRecordStateChanged(AudioRecordState.START)
            override fun onAudioRecordPause() = HybridSpiDepsApi.onAudioRecordStateChanged(AudioRecordState.PAUSE)
            override fun onAudioRecordResume() = HybridSpiDepsApi.onAudioRecordStateChanged(AudioRecordState.RESUME)
            override fun onAudioRecordStop() = HybridSpiDepsApi.onAudioRecordStateChanged(AudioRecordState.STOP)
        })
        HybridSpiDepsApi.audioRecordControl = this
        holder.checker = MicPermissionChecker(
            PermissionCheckerActivityProvider(this),
            BizPassportManagerDelegate(dispatcher.passportManager),
            BizOnlineStateManagerDelegate(dispatcher.onlineStateManager),
            BizOrderServingManagerDelegate(dispatcher.orderServingManager),
            BizViewServiceDelegate { this.serviceConfig?.bizManagers?.viewService }
        )
        holder.logger.info("AudioRecordServiceProviderImpl -> initialized, debuggable = ${InitDebuggableProvider(serviceConfig)()}")
        if (dispatcher.orderServingManager()?.isServing == true) onTravelServingStateChanged(true)
    }

    override fun isInitialized(): Boolean = serviceConfig != null

    override fun requestMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        AudioRecordBizHolder.checker?.requestMicPermission(scene, activity, callback) ?: callback?.onPermissionDenied()
    }

    override fun checkMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        AudioRecordBizHolder.checker?.checkMicPermission(scene, activity, callback) ?: callback?.onPermissionDenied()
    }

    /**
     * 引导开启麦克风权限：按当前状态映射场景（H5场景）并发起申请
     */
    override fun showMicPermissionGuide(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        requestMicPermission(5, activity, callback)
    }

    override fun setRecordDuration(duration: Long) {
        recorder.setMaxDurationSeconds(duration)
    }

    override fun addStateListener(listener: AudioRecordStateListener) {
        dispatcher?.addAudioRecordStateListener(listener)
    }

    override fun removeStateListener(listener: AudioRecordStateListener) {
        dispatcher?.removeAudioRecordStateListener(listener)
    }

    override fun addErrorListener(listener: AudioRecordErrorListener) {
        dispatcher?.addAudioRecordErrorListener(listener)
    }

    override fun removeErrorListener(listener: AudioRecordErrorListener) {
        dispatcher?.removeAudioRecordErrorListener(listener)
    }

    override fun addDurationListener(listener: AudioRecordDurationListener) {
        dispatcher?.addDurationListener(listener)
    }

    override fun removeDurationListener(listener: AudioRecordDurationListener) {
        dispatcher?.removeDurationListener(listener)
    }

    override fun addUploadListener(listener: AudioRecordUploadListener) {
        dispatcher?.addUploadListener(listener)
    }

    override fun removeUploadListener(listener: AudioRecordUploadListener) {
        dispatcher?.removeUploadListener(listener)
    }

    override fun isRecording(): Boolean = recorder.isRecording

    override fun isUploading(): Boolean = AudioRecordBizHolder.recordFlags.isUploading

    /**
     * 服务开始时录音（需已授权），服务结束时停止并上传
     */
    override fun onTravelServingStateChanged(isServing: Boolean) {
        if (isServing) startRecording() else {
            stopRecording()
            uploadRecording()
        }
    }

    private fun startRecording() {
        val flags = AudioRecordBizHolder.recordFlags
        if (recorder.isActive || serviceConfig == null) return
        if (!MicPermissionCheckFragment.hasPermission(AudioRecordBizHolder.appContext)) {
            onError(AudioFileRecorder.ERROR_START_FAILED)
            return
        }
        val orderId = AudioRecordBizHolder.currentOrder?.orderId ?: "default"
        val file = File(AudioRecordBizHolder.appConfig.recordDir, "record_${orderId}_${System.currentTimeMillis()}.pcm")
        if (recorder.start(file)) {
            flags.clearCancelled()
            flags.clearFinished()
            flags.setFlags(com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags.FLAG_ACTIVE)
            lastFile = file
            dispatcher?.dispatchRecordState { it.onAudioRecordStart() }
        }
    }

    override fun stopRecording() {
        if (!recorder.isActive) return
        recorder.stop()
        AudioRecordBizHolder.recordFlags.clearFlags(com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags.FLAG_ACTIVE)
        AudioRecordBizHolder.recordFlags.setFinished()
        dispatcher?.dispatchRecordState { it.onAudioRecordStop() }
    }

    override fun pause() {
        if (!recorder.isRecording) return
        recorder.pause()
        dispatcher?.dispatchRecordState { it.onAudioRecordPause() }
    }

    override fun resume() {
        if (!recorder.isActive || recorder.isRecording) return
        recorder.resume()
        dispatcher?.dispatchRecordState { it.onAudioRecordResume() }
    }

    override fun cancelRecording() {
        val wasActive = recorder.isActive
        recorder.stop()
        AudioRecordBizHolder.recordFlags.clearFlags(com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags.FLAG_ACTIVE)
        AudioRecordBizHolder.recordFlags.setCancelled()
        lastFile?.delete()
        lastFile = null
        if (wasActive) dispatcher?.dispatchRecordState { it.onAudioRecordStop() }
    }

    /**
     * 通过录音上下文（别名 kf_hh_mixing）的上传服务上传最近一次录音文件
     */
    override fun uploadRecording() {
        val file = lastFile ?: return
        val flags = AudioRecordBizHolder.recordFlags
        if (recorder.isActive || flags.isUploading || !file.exists()) return
        val context = ServiceFinder.forAlias(SilenceCallbacks::class.java, AudioRecordContextImpl.BUSINESS_ALIAS).get()
            ?: AudioRecordContextImpl()
        flags.setUploading()
        val fileId = file.absolutePath
        dispatcher?.dispatchUpload { it.onUploadStart(fileId) }
        val params = HashMap<String, Any>()
        params["order_id"] = AudioRecordBizHolder.currentOrder?.orderId ?: ""
        params["caller"] = context.caller
        params["extra"] = context.extraInfo ?: ""
        params["timezone"] = context.timeZoneOffset
        context.uploadService.upload(fileId, params, object : LogConfig2.UploadCallback {
            override fun onSuccess(response: UploadResponse) {
                flags.clearFlags(com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags.FLAG_UPLOADING)
                if (response.errno == 0) {
                    if (lastFile == file) lastFile = null
                    file.delete()
                    dispatcher?.dispatchUpload { it.onUploadSuccess(fileId) }
                } else {
                    dispatcher?.dispatchUpload { it.onUploadFailed(fileId) }
                }
            }

            override fun onFailed() {
                flags.clearFlags(com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags.FLAG_UPLOADING)
                dispatcher?.dispatchUpload { it.onUploadFailed(fileId) }
            }
        })
    }

    override fun reset() {
        cancelRecording()
        AudioRecordBizHolder.recordFlags.flags = 0
    }

    override fun destroy() {
        reset()
        AudioRecordBizHolder.checker?.dismissTipsDialog()
        dispatcher?.detach()
    }

    override fun onDuration(seconds: Int) {
        dispatcher?.dispatchDuration(seconds)
    }

    override fun onError(errCode: Int) {
        AudioRecordBizHolder.logger.error("AudioRecordServiceProviderImpl -> record error $errCode", null)
        dispatcher?.dispatchError(errCode)
    }

    override fun onMaxDurationReached() {
        stopRecording()
    }
}
