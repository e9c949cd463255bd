/*
 * Sends the scene card request as a POST operation with the order id and the current city id as
 * parameters, and delivers the response to the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

/**
 * 场景化卡片请求
 */
class SceneCardRequest {

    fun requestSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // The token and city id are read when the call is made, so each request uses the current
        // values.
        val param = NetParam.Builder()
            .setToken(AppEnvironment.getInstance().token)
            .setOperation("dGetSceneCard")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .build()
        // Returns the manager's result unchanged, typed Any?, so callers get it as-is.
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

}
