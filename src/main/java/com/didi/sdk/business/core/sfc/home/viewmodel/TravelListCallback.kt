/*
 * Copies the travel list from the response into the view model's sfcModel and notifies observers;
 * on error the list is set to null.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        // A null response also stores null here, the same as the error path.
        viewModel.sfcModel.travels = response?.data
        viewModel.notifyDataChanged()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.sfcModel.travels = null
        viewModel.notifyDataChanged()
    }
}
