package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** Order-boom requests: asks the server to remind the driver of a boom period. */
class OrderBoomBiz {
    fun addNotice(orderId: String, tripId: String, callback: NetRequestCallback<BaseNetResponse>?) {
        NetRequestManager.getInstance().execute(
            NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().host).path("dAddBoomNotice")
                .addParam("order_id", orderId)
                .addParam("trip_id", tripId)
                .build(), callback
        )
    }
}
