/*
 * Handles the index response by applying a valid one only when it differs from the current index;
 * anything else goes down the error path, which flags the error and clears index and travel list.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        // A null response, a nonzero errno or null data all fall through to onReceiveError.
        if (response != null && 0 == response.errno && response.data != null) {
            // Compares both values as Gson JSON, so an identical payload skips applyIndex.
            if (Gson().toJson(viewModel.sfcModel.index) != Gson().toJson(response.data)) {
                viewModel.applyIndex(response)
            }
        } else {
            onReceiveError(id, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.errorLiveData.postValue(true)
        viewModel.sfcModel.index = null
        viewModel.travelListLiveData.postValue(null)
        viewModel.notifyDataChanged()
    }
}
