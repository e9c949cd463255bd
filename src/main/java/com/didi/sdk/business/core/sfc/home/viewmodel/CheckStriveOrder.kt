/*
 * Starts the check for oid; the Boolean result arrives later through checkResultBlock, not as a
 * return value.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun checkStriveOrder(oid: String,
                             checkResultBlock : (checkResult:Boolean)->Unit){
    SFCHomeBiz.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
