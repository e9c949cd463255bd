/*
 * Calls startOff on the online-state service when the intercept dialog reports success. onFailure
 * is not overridden here.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

class StartOffInterceptCallback : DialogServiceProvider.DialogCallback<Any?>() {

    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.getInstance().startOff()
    }
}
