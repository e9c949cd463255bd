/*
 * Forwards home-page info to an optional listener, then starts any queued repository handler.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePageInfoForwarder(private val listener: HHHomeRepository.HomePageInfoListener?) : HHHomeRepository.HomePageInfoListener {

    override fun onHomePageInfo(info: HomePageInfo) {
        HHHomeRepository.setPendingCallback(null)
        listener?.onHomePageInfo(info)
        // The handler is unqueued before performRequest and recorded as the pending callback
        // afterwards, so the pending slots are both null while the request starts.
        HHHomeRepository.getHandler()?.run {
            HHHomeRepository.setPendingHandler(null)
            performRequest()
            HHHomeRepository.setPendingCallback(this)
        }
    }
}
