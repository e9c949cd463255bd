package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/**
 * 宿主账号管理器代理：未配置时视为未登录
 */
internal class BizPassportManagerDelegate(private val _acquire: () -> BizPassportManager?) {
    fun isLogin(): Boolean = _acquire()?.isLogin == true
}

/**
 * 宿主出车状态代理：未配置时视为未出车、无缓存
 */
internal class BizOnlineStateManagerDelegate(private val _acquire: () -> BizOnlineStateManager?) {
    fun isOnline(): Boolean = _acquire()?.isOnline == true

    fun hasAudioCache(): Boolean = _acquire()?.hasAudioCache() == true

    fun resetOnlineState() {
        _acquire()?.resetOnlineState()
    }
}

/**
 * 宿主订单服务代理：未配置时视为不在服务中
 */
internal class BizOrderServingManagerDelegate(private val _acquire: () -> BizOrderServingManager?) {
    fun isServing(): Boolean = _acquire()?.isServing == true
}
