/*
 * Turns the outcome of a listen-card request into user feedback chosen by card type, then on
 * success asks the home screen to refresh.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastApi
import com.didi.sdk.business.core.home.api.HomeRefreshApi
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import listencard.ListenCardApi

class ListenCardActionCallback(private val cardType: Int) : ListenCardApi.Callback {
    override fun onSuccess() {
        // Auto-grab and lucky-box cards share one toast, and real-time destination has its own;
        // any other code shows nothing but still refreshes.
        when(cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code -> {
                ToastApi.getInstance().showToast(R.string.hh_home_opened_already)
            }
            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code -> {
                ToastApi.getInstance().showToast(R.string.hh_home_kf_home_v2_listen_card_close_on_the_way_order)
            }
        }
        HomeRefreshApi.getInstance().refresh()
    }

    /**
     * Failures show an error only for the three known types; unlike onSuccess, no refresh follows,
     * so the home view keeps its prior state.
     */
    override fun onError(errno: Int, errmsg: String?) {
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
