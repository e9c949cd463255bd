package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.serving.ServingProxy
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.BusinessConfigProvider
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DeviceInfoApi
import com.didi.sdk.business.api.DialogServiceHolder
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.TimeService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.util.ToastUtils
import app.tts.TtsTaskCallback
import spi.ServiceFinder
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/** Log channel of the serving record cache; init starts the trip-recording service. */
object AudioRecorderInitHelper {
    @JvmStatic
    fun log(msg: String) {
        AppLog.l().log("AudioRecorder", msg)
    }

    @Volatile
    private var initialized = false

    /**
     * 初始化行程录音服务：宿主的登录、出车、服务中订单、TTS、弹窗与上传交给录音服务
     */
    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        val host = AppRecordHost(application)
        host.attach()
        AudioRecordService.getInstance().initialize(host, AudioRecordServiceConfig(application,
            AppInfo.getInstance().isDebuggable, { ContextProvider.getInstance().currentActivity }, host))
        log("init, provider initialized = " + AudioRecordService.getInstance().isInitialized)
    }
}

/** The app's own services as the recording service's host managers. */
private class AppRecordHost(private val app: Application) : AudioRecordConfig, AudioRecordBizManagers,
    BizPassportManager, BizOnlineStateManager, BizOrderServingManager, TtsService, BizViewService, BizAudioUploader {

    private val loginListeners = CopyOnWriteArraySet<BizPassportManager.LoginStateChangedListener>()
    private val onlineListeners = CopyOnWriteArraySet<BizOnlineStateManager.OnlineStateChangedListener>()
    private val orderListeners = CopyOnWriteArraySet<BizOrderServingManager.OrderOrStateChangedListener>()
    private val servingListeners = CopyOnWriteArraySet<BizOrderServingManager.TravelServingStateChangedListener>()
    private val ttsListeners = CopyOnWriteArraySet<TtsService.TtsListener>()

    @Volatile
    private var lastServing = false

    @Volatile
    private var playing = false

    /** Registers once with the app's services; each event goes to the listeners kept here. */
    fun attach() {
        DriverInfo.getInstance().addLoginStateListener(LoginApi.LoginStateListener { isLogin ->
            loginListeners.forEach { it.onLoginStateChanged(isLogin) }
        })
        OnlineStateBusinessService.getInstance()?.addListener(object : OnlineStateBusinessServiceProvider.OnlineStateListener {
            override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) =
                onlineListeners.forEach { it.onOnlineStateChanged(true, triggeredBySetOnline) }

            override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) =
                onlineListeners.forEach { it.onOnlineStateChanged(false, triggeredBySetOnline) }
        })
        // 订单状态变化（StateManager）与离开服务页（行程结束）时重新判断是否服务中
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                currentOrder?.let { order -> orderListeners.forEach { it.onOrderOrStateChanged(order) } }
                val serving = isServing
                if (serving != lastServing) {
                    lastServing = serving
                    servingListeners.forEach { it.onTravelServingStateChanged(serving) }
                }
            }
        }, "action_order_status_changed", AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
        lastServing = isServing
        TtsPlayer.setListener(object : TtsTaskCallback {
            override fun onStart(taskId: Int) {
                playing = true
                ttsListeners.forEach { it.onTtsStart() }
            }

            override fun onProgress(taskId: Int, bytes: ByteArray?, len: Int) {}
            override fun onFinish(taskId: Int) = onTtsStop()
            override fun onError(taskId: Int) = onTtsStop()
            override fun onCancel(taskId: Int) = onTtsStop()
            override fun onTaskCancel(taskId: Int) {}
        })
    }

    private fun onTtsStop() {
        playing = false
        ttsListeners.forEach { it.onTtsStop() }
    }

    // AudioRecordConfig
    override fun getAppId(): Int = AppInfo.getInstance().accessKeyId
    override fun getAppType(): Int = AppInfo.getInstance().bizType
    override fun getAppVersion(): String = AppInfo.getInstance().versionName
    override fun getChannel(): String = BusinessConfigProvider.getInstance().appMarketChannel
    override fun getEnvType(): Int = if (AppInfo.getInstance().isDebuggable) 1 else 2
    override fun getServerTime(): Long = TimeService.getInstance().timeProvider.currentTimeMillis()
    override fun getRecordDir(): File = File(app.filesDir, "trip_record")
    override fun getBusinessId(): String = DriverInfo.getInstance().businessId
    override fun getDeviceId(): String? = ServiceFinder.find(DeviceInfoApi::class.java).get()?.deviceId
    override fun getCityId(): String = LocationProvider.getInstance().cityId ?: ""
    override fun isSandbox(): Boolean = AppInfo.getInstance().isDebuggable

    // AudioRecordBizManagers
    override fun getPassportManager(): BizPassportManager = this
    override fun getOnlineStateManager(): BizOnlineStateManager = this
    override fun getOrderServingManager(): BizOrderServingManager = this
    override fun getTtsService(): TtsService = this
    override fun getViewService(): BizViewService = this
    override fun getAudioUploader(): BizAudioUploader = this

    // BizPassportManager
    override fun isLogin(): Boolean = DriverInfo.getInstance().isLoggedIn
    override fun getToken(): String = DriverInfo.getInstance().token
    override fun getUserId(): String = DriverInfo.getInstance().uid
    override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        loginListeners.add(listener)
    }

    override fun removeLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        loginListeners.remove(listener)
    }

    // BizOnlineStateManager
    override fun isOnline(): Boolean = OnlineStateBusinessService.getInstance()?.isOnline == true

    /** 出车中或有未上传的录音（上传成功的录音文件会被删除） */
    override fun hasAudioCache(): Boolean = isOnline || !recordDir.list().isNullOrEmpty()

    override fun resetOnlineState() {
        OnlineStateBusinessService.getInstance()?.endOff(OnlineStateBusinessServiceProvider.EndOffParams.create())
    }

    override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        onlineListeners.add(listener)
    }

    override fun removeOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        onlineListeners.remove(listener)
    }

    // BizOrderServingManager
    override fun isServing(): Boolean = OrderServingService.getInstance().isServing

    override fun getCurrentOrder(): BizOrderServingManager.BizOrder? {
        val route = ServingProxy.getInstance().repository?.lastRoute ?: return null
        return object : BizOrderServingManager.BizOrder {
            override fun getOrderId(): String? = route.orderId
            override fun getProductId(): Int = route.baseProductId?.toIntOrNull() ?: 0
            override fun isFinished(): Boolean = !route.isNotFinished
            override fun isValid(): Boolean = !route.orderId.isNullOrBlank()
        }
    }

    override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        orderListeners.add(listener)
    }

    override fun removeOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        orderListeners.remove(listener)
    }

    override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        servingListeners.add(listener)
    }

    override fun removeTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        servingListeners.remove(listener)
    }

    // TtsService
    override fun isPlaying(): Boolean = playing || TtsPlayer.isPlaying()
    override fun addTtsListener(listener: TtsService.TtsListener) {
        ttsListeners.add(listener)
    }

    override fun removeTtsListener(listener: TtsService.TtsListener) {
        ttsListeners.remove(listener)
    }

    // BizViewService：两个按钮，取消(type 2)在前、去设置(type 1)在后
    override fun createDialog(activity: FragmentActivity, title: String?, content: String?, positiveText: String?,
                              onPositive: Runnable?, negativeText: String?, onNegative: Runnable?): BizViewService.BizDialog? {
        val info = DialogInfo.Builder().setTitle(title).setContent(content)
            .addButton(DialogInfo.DialogButtonInfo.Builder().setText(negativeText).setType(2).build())
            .addButton(DialogInfo.DialogButtonInfo.Builder().setText(positiveText).setType(1).build())
            .build()
        val dialog = DialogServiceHolder.getInstance().showDialog(activity, info) { type: Int, _: Int, _: String? ->
            if (type == 1) onPositive?.run() else onNegative?.run()
        } ?: return null
        return BizViewService.BizDialog { dialog.dismiss() }
    }

    /** The app has no permission float card. */
    override fun createPermissionFloatCard(context: Context): BizViewService.BizPermissionFloatCardView? = null

    override fun showToast(msg: String?) {
        ToastUtils.showToast(msg)
    }

    // BizAudioUploader：录音文件（base64）随订单与调用方参数提交到服务端
    override fun upload(fileId: String, params: Map<String, Any>?, callback: BizAudioUploader.AudioUploadCallback) {
        Schedulers.background().execute {
            val file = File(fileId)
            val bytes = try {
                file.readBytes()
            } catch (e: Exception) {
                callback.onFailure()
                return@execute
            }
            val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dUploadRecord")
                .setRequestType(NetRequestType.POST_JSON)
                .setThreadType(ThreadType.MAIN)
                .addParams(params ?: emptyMap<String, Any>())
                .addParam("file_name", file.name)
                .addParam("audio", Base64.encodeToString(bytes, Base64.NO_WRAP))
                .build()
            NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<UploadReply> {
                override fun onReceiveResponse(id: String?, response: UploadReply?) {
                    if (response == null) callback.onFailure() else callback.onSuccess(response)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onFailure()
                }
            })
        }
    }
}

/** The server's answer to a recording upload. */
private class UploadReply : BaseNetResponse(), BizAudioUploader.UploadResponse {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("retry")
        var retry: Int = 0
    }

    override fun getErrno(): Int = errno
    override fun getErrmsg(): String? = errmsg
    override fun getRetry(): Int = data?.retry ?: 0
}
