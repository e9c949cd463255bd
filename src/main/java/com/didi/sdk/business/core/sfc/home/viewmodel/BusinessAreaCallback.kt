/*
 * Handles the business-area request result. It hides the loading indicator, then on errno 0 posts
 * the returned list to the view model's mBusinessAreaList; otherwise it shows the server's error
 * message as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(val viewModel: SFCMatchOrderListViewModel): NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        LoadingManager.getInstance().hideLoading()
        // A null response falls into the toast branch, where errmsg is read null-safely.
        if(response != null && response.errno == 0){
            viewModel.mBusinessAreaList.postValue(response.getData()?.getList())
        }else{
            ToastHelper.getInstance().showToast(response?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().hideLoading()
        ToastHelper.getInstance().showToast(response?.errmsg)
    }
}
