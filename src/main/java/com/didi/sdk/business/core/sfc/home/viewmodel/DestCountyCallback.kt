/*
 * Handles the destination-county request result. It hides the loading indicator, then posts the
 * returned list to the view model's mDestCountyList when errno is 0, and otherwise toasts the
 * error message.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(val viewModel: SFCMatchOrderListViewModel): NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingManager.getInstance().hideLoading()
        if(response != null && response.errno == 0){
            // If the data or its list is null, null is posted and replaces any earlier list.
            viewModel.mDestCountyList.postValue(response.getData()?.getList())
        }else{
            ToastHelper.getInstance().showToast(response?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().hideLoading()
        ToastHelper.getInstance().showToast(response?.errmsg)
    }
}
