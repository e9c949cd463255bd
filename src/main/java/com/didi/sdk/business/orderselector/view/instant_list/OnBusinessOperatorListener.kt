package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.broadorder.model.BroadOrder

/** What the driver does on the list's rows. */
interface OnBusinessOperatorListener {
    fun onRefreshTipsClick()
    fun onGrabClick(v: View, position: Int, order: BroadOrder)
    fun onCardAttached(view: View, position: Int, isTipsShown: Boolean)
}
