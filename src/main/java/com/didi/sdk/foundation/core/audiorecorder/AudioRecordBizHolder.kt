package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.util.Log
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker

/**
 * 录音服务的业务数据持有者，由 [AudioRecordServiceProviderImpl.initialize] 填充
 */
object AudioRecordBizHolder {
    lateinit var appContext: Context

    lateinit var appConfig: AudioRecordConfig

    internal lateinit var bizManagers: AudioRecordListenerDispatcher

    internal var checker: MicPermissionChecker? = null

    var logger: Logger = object : Logger {
        override fun info(msg: String) {
            Log.i("AudioRecord", msg)
        }

        override fun error(msg: String, throwable: Throwable?) {
            Log.e("AudioRecord", msg, throwable)
        }
    }

    /**
     * 录音服务日志
     */
    interface Logger {
        fun info(msg: String)

        fun error(msg: String, throwable: Throwable?)
    }

    val recordFlags = AudioRecordBizHolderRecordFlags()

    internal fun micPermissionChecker(): MicPermissionChecker = checker!!

    val token: String?
        get() = bizManagers.passportManager()?.token

    val userId: String?
        get() = bizManagers.passportManager()?.userId

    val cityId: String
        get() = appConfig.cityId

    val deviceId: String?
        get() = appConfig.deviceId

    val businessId: String
        get() = appConfig.businessId

    val isSandbox: Boolean
        get() = appConfig.isSandbox

    val currentOrder: BizOrder?
        get() = bizManagers.orderServingManager()?.currentOrder

    /**
     * 没有服务中的订单时为默认场景
     */
    fun isDefaultScene(): Boolean = bizManagers.orderServingManager()?.isServing != true

    val audioUploader: BizAudioUploader
        get() = bizManagers.audioUploader()!!
}
