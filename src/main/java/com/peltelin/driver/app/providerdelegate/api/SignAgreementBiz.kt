/*
 * Sends a sign-agreement request carrying scene and doc_id plus the app's common parameters, and
 * hands the server's reply to the caller's callback instead of returning it.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 签署协议请求业务类，接口结果通过回调返回，不具备 UI 展示逻辑。
 */
object SignAgreementBiz {

    /**
     * 接口请求，向服务端传入 scene、docId 请求接口，结果通过 callback 返回
     */
    @JvmStatic
    suspend fun requestSignAgreement(scene: String, docId: String, callback: NetRequestCallback<BaseNetResponse>) {
        // Only building and dispatching the request runs on the IO dispatcher, and the result
        // reaches the caller solely through callback.
        withContext(Dispatchers.IO) {
            val netRequest = NetParam.Builder()
                        .url("dSignAgreement/index")
                        .addParam("scene", scene)
                        .addParam("doc_id", docId)
                        .addCommonParams(AppEnvironment.getInstance().commonParams)
                        .build()

            NetRequestManager.getInstance().request(netRequest, callback)

        }
    }



}
