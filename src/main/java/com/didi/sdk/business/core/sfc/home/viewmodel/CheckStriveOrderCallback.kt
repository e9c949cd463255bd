/*
 * Turns the check response into a Boolean for the caller's block after hiding the loading
 * indicator. Errno 0 yields true; any other errno, a null response or a network error shows the
 * error message as a toast and yields false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckStriveOrderCallback(val checkResultBlock : (checkResult:Boolean)->Unit) :
    NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().hideLoading()
        if(response != null && response.errno == 0){
            checkResultBlock.invoke(true)
        }else{
            //不能抢单 弹toast
            ToastHelper.getInstance().showToast(response?.errmsg)
            checkResultBlock.invoke(false)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingManager.getInstance().hideLoading()
        //弹toast并取消抢单
        ToastHelper.getInstance().showToast(response?.errmsg)
        // Network errors also report false, so the caller sees a failed request the same way as a
        // refusal.
        checkResultBlock.invoke(false)
    }

}
