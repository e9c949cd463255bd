/*
 * Turns a travel status request into a plain callback: both outcomes first dismiss the shared
 * loading indicator, then call block with a success flag, status and message.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelStatusCallback(private val block: (Boolean, Int?, String?) -> Unit) :
    NetRequestCallback<CheckTravelStatusResponse> {
    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        // Success needs a non-null response with errno 0; status and errmsg are still passed when
        // it fails.
        val success = response != null && 0 == response.errno
        val status = response?.data?.status
        block(success, status, response?.errmsg)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().dismissLoading()
        // A request error always reports failure with no status.
        block(false, null, response?.errmsg)
    }
}
