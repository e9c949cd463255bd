package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonElement

/**
 * State of the SFC match-order list: filter lists (business areas, destination counties) and the
 * last order list answered for each request type.
 */
class SFCMatchOrderListViewModel : ViewModel() {
    val mBusinessAreaList = MutableLiveData<List<JsonElement>?>()
    val mDestCountyList = MutableLiveData<List<JsonElement>?>()
    val orderListLiveData = MutableLiveData<Pair<Int, SFCOrderResponse>>()
    val orderListErrorLiveData = MutableLiveData<Int>()

    fun successCallBack(type: Int, response: SFCOrderResponse) {
        orderListLiveData.postValue(type to response)
    }

    fun errorCallBack(type: Int, response: BaseNetResponse?) {
        ToastHelper.getInstance().showToast(response?.errmsg)
        orderListErrorLiveData.postValue(type)
    }
}
