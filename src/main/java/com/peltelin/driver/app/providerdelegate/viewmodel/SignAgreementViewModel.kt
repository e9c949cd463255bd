package com.peltelin.driver.app.providerdelegate.viewmodel

import androidx.lifecycle.ViewModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Signs a protocol for the driver (SignAgreementBiz, dSignAgreement/index); the callback gets
 * true when the server answered errno 0.
 */
class SignAgreementViewModel : ViewModel() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun signAgreement(scene: String?, docId: String?, callback: (Boolean) -> Unit) {
        scope.launch {
            SignAgreementBiz.requestSignAgreement(scene.orEmpty(), docId.orEmpty(),
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                        callback(response != null && response.errno == 0)
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback(false)
                    }
                })
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
