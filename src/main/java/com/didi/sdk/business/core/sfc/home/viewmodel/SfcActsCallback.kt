/*
 * Stores the acts data from the response on the view model's sfcModel, then notifies observers of
 * the change.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcActsCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        viewModel.sfcModel.acts = response?.data
        viewModel.notifyDataChanged()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // On error, acts is cleared to null so old data is not shown, and notifyDataChanged still
        // runs.
        viewModel.sfcModel.acts = null
        viewModel.notifyDataChanged()
    }
}
