package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import pk.RequestEnv

/** Outcome of one order list request; every request gets onStart, onCancel or onNetError first. */
interface OrderListCallback<T> {
    fun onStart(reqEnv: RequestEnv)
    fun onCancel(reqEnv: RequestEnv)
    fun onNetError(reqEnv: RequestEnv)
    fun onEmpty(reqEnv: RequestEnv)
    fun onSuccess(reqEnv: RequestEnv, data: T)
    fun onDisabled(reqEnv: RequestEnv, disableInfo: OrderSelectorDisableInfo)
    fun onStatusChanged(reqEnv: RequestEnv, onlineStatus: SetOnlineStatusResponse)
}
