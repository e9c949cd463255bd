package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorRequest
import com.didi.sdk.business.orderselector.model.OrderSelectorSpeedInterceptInfo

/** Outcome of one order selector list request, as the list page handles it. */
abstract class OrderSelectorRequestCallback<T> {
    abstract fun onSuccess(reqEnv: OrderSelectorRequest, orderInfo: T)
    /** The request failed on the network. */
    abstract fun onError(reqEnv: OrderSelectorRequest)
    /** The request was not sent (another request or a grab is running). */
    abstract fun onFail(reqEnv: OrderSelectorRequest)
    /** The answer held nothing the page can show. */
    abstract fun onNoSuchCallback(reqEnv: OrderSelectorRequest)
    abstract fun onRequestEnd(reqEnv: OrderSelectorRequest)
    abstract fun onOverSpeeding(reqEnv: OrderSelectorRequest, speedInterceptInfo: OrderSelectorSpeedInterceptInfo)
    abstract fun onSpeedAcquireFailed(reqEnv: OrderSelectorRequest, speedInterceptInfo: OrderSelectorSpeedInterceptInfo)
    abstract fun onDisallow(reqEnv: OrderSelectorRequest, disallowInfo: OrderSelectorDisableInfo)
    abstract fun onIntercept(reqEnv: OrderSelectorRequest, interceptInfo: SetOnlineStatusResponse)
}
