package com.didi.sdk.business.broadorder.report

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil

/**
 * Reports that the broadcast-order page opened: the launch monitor of the shown order stops.
 */
object BroadOrderReporter {
    @JvmStatic
    fun report(isOpenFromBackground: Boolean) {
        BroadOrderTechOmegaUtil.notifyOpenFromBackground(isOpenFromBackground)
        val oid = BroadOrderBusinessService.getInstance().orderCache.order?.mOid
        BroadOrderTechOmegaUtil.stopBroadOrderPageLaunchMonitor(oid)
    }
}
