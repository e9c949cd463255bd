/*
 * Reports a call's status to the server without blocking the caller. The public entry queues a
 * background task. That task builds a request to the "dUploadCallStatus" api on the environment's
 * base URL and hands it, with the caller's callback, to the shared request manager.
 */
package com.peltelin.driver.rallator

import marker.ApiMarker
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

/**
 * 加密呼叫状态上报接口
 */
class CallStatusUploader {

    companion object {

        /**
         * This method is private, so it is reached only through uploadCallStatusAsync and runs on
         * the thread Schedulers provides.
         */
        private fun uploadCallStatus(
            oid: String?,
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // Each nullable argument is added under its wire key as given; this method does not
            // check or drop any value.
            val builder: NetParam.Builder = NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getBaseUrl())
                .api("dUploadCallStatus")
                .param("oid", oid)
                .param("phone_id", phoneId)
                .param("phone_type", phoneType)
                .param("status", status)
            NetRequestManager.getInstance().sendRequest(builder.build(), callback)
        }

        /**
         * 上报呼叫状态至服务端
         *
         * @param phoneId     呼叫ID
         * @param phoneType   呼叫类型
         * @param status      呼叫状态，详见([CallStatus.Status])
         * @param oid         订单号
         * @param callback    回调
         */
        @ApiMarker
        @JvmStatic
        fun uploadCallStatusAsync(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // The caller returns at once; any result reaches it only through the callback given to
            // the request manager.
            Schedulers.runAsync {
                // The argument order differs from the public signature: oid is first here.
                uploadCallStatus(
                    oid,
                    phoneId,
                    phoneType,
                    status,
                    callback
                )
            }
        }
    }
}
