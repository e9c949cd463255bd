package com.didi.sdk.business.orderselector.grab

import mk.OrderStriver

/** Grabbing orders of the selector list goes through mk.OrderStriver; pages listen with GrabCallback. */
object GrabManager {
    interface GrabCallback : OrderStriver.GrabOrderCallback
}
