/*
 * Handles the result of an end-off intercept dialog. Either outcome hides the end-off intervene
 * dialog, and a successful one also calls endOff when the intercept type is 1.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

class EndOffInterceptCallback(private val interceptData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.DialogCallback<Any?>() {
    override fun onFailure(dialogOrderId: String?, response: Any?, key: String?) {
        EndOffInterveneDialog.setVisible(false)
    }

    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        // Only type 1 triggers endOff. Any other type just closes the dialog on success.
        if (interceptData.type == 1) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create())
        }
        EndOffInterveneDialog.setVisible(false)
    }
}
