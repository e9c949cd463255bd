/*
 * When run as a supplier, it marks the current driver as registered only if the home index data
 * reports regStatus 1; null data or null driver info clears the flag.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import push.api.callback.ValueSupplier

internal class HandleHomeDataAction(private val data: HomeDIndexResponse.DIndexData?) : ValueSupplier<Unit> {
    override fun invoke() {
        checkDriverRegistered()
    }

    private fun checkDriverRegistered() {
        DriverInfo.getInstance().businessApi.isRegistered = data?.driverInfo?.regStatus == 1
    }
}
