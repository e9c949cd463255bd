/*
 * Routes order-list responses back to the view model, passing along the type given at construction
 * unchanged. Errno 0 goes to successCallBack; everything else, including network errors, goes to
 * errorCallBack.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class OrderListCallback(val viewModel: SFCMatchOrderListViewModel,val type: Int) :
    NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        // A null response makes this comparison false, so it reaches errorCallBack.
        if (response?.errno == 0) {
            viewModel.successCallBack(type, response)
        } else {
            viewModel.errorCallBack(type, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.errorCallBack(type, response)
    }

}
