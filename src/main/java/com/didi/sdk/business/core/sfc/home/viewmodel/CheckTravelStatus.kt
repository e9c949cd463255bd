/*
 * Starts a travel status query for travelId and hands the result to block through a
 * TravelStatusCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import kotlinx.coroutines.CoroutineScope

/**
 * 查询行程状态
 */
suspend fun CoroutineScope.checkTravelStatus(
    travelId: String,
    block: (Boolean, Int?, String?) -> Unit
){
    SFCHomeBiz.checkTravelStatus(travelId, TravelStatusCallback(block))
}
