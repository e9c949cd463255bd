package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Requests of the SFC (carpool) home.
 */
object SFCHomeBiz {

    /** Asks the server whether the order with [oid] may still be striven. */
    @JvmStatic
    fun checkStriveOrder(oid: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dSfcCheckStriveOrder")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }

    /** Queries the state of the travel [travelId]. */
    @JvmStatic
    fun checkTravelStatus(travelId: String?, callback: NetRequestCallback<CheckTravelStatusResponse>?): Any? {
        val param = NetParam.Builder()
                .setHost(AppEnvironment.getInstance().baseUrl)
                .setOperation("dSfcCheckTravelStatus")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .build()
        return NetRequestManager.getInstance().sendRequest(param, callback)
    }
}
