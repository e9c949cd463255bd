/*
 * Guards the second step of a listen-card change: a network reply with errno 0 starts the
 * listen-card request, whose result goes to ListenCardActionCallback for the same card type.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastApi
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import listencard.ListenCardRequest

class ListenCardNetCallback(private val cardType: Int) : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        // A null response or a nonzero errno is dropped here with no toast; only onReceiveError
        // shows one.
        if (response != null && response.errno == 0)
            ListenCardRequest.getInstance().request(ListenCardActionCallback(cardType), true)
    }

    /**
     * Uses the same per-type error toasts as ListenCardActionCallback.onError.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        when(cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code -> {
                ToastApi.getInstance().showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)
            }
            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code -> {
                ToastApi.getInstance().showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
            }
        }
    }
}
