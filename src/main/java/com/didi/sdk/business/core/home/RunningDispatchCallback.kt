/*
 * Handles the reply to a running-dispatch query through the repository's RequestCallback, which
 * receives the task-id and request-status suppliers. Every outcome sets the repository's
 * request-in-progress flag to true and refreshes the home screen; only a full success also stores
 * a dispatch id.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.api.HomeRefreshApi
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.PassportManager
import push.api.callback.ValueSupplier

class RunningDispatchCallback(accessNetTaskIDSupplier: ValueSupplier<Int>?, accessNetRequestStatus: ValueSupplier<Boolean>) :
        HHHomeRepository.RequestCallback<HomeDispatchGetRunningResponse>(accessNetTaskIDSupplier, accessNetRequestStatus) {

    /**
     * Only the first id is kept: with ids [x, y] the dispatch id becomes x.
     */
    override fun onSuccess(t: HomeDispatchGetRunningResponse) {
        // With no first id, the dispatch id is set to an empty string rather than left as it was.
        PassportManager.getInstance().setDispatchId(t.data?.ids?.getOrNull(0) ?: "")
        HHHomeRepository.setRequestInProgress(true)
        HomeRefreshApi.getInstance().refresh()
    }

    override fun onEmptySuccess(t: HomeDispatchGetRunningResponse?) {
        HHHomeRepository.setRequestInProgress(true)
        HomeRefreshApi.getInstance().refresh()
    }

    override fun onFailure(failure: BaseNetResponse?) {
        HHHomeRepository.setRequestInProgress(true)
        HomeRefreshApi.getInstance().refresh()
    }
}
