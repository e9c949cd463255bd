package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Requests of the business server config: the config itself (dGetServerConfig) and the callback
 * requests the config names.
 */
object BizServerConfigBiz {

    private const val PATH_CONFIG = "dGetServerConfig"

    class ConfigResponse : BaseNetResponse() {
        @SerializedName("data")
        var data: JsonObject? = null
    }

    @JvmStatic
    fun requestConfig(callback: NetRequestCallback<ConfigResponse>) {
        NetRequestManager.getInstance().execute(NetParam.Builder()
            .baseUrl(AppEnvironment.getInstance().host)
            .path(PATH_CONFIG)
            .build(), callback)
    }

    /** Sends a callback request; its answer is not used. */
    @JvmStatic
    fun request(param: NetParam) {
        NetRequestManager.getInstance().execute(param, null as NetRequestCallback<BaseNetResponse>?)
    }
}
