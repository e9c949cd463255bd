package com.didi.sdk.business.orderselector.view

/** Gives the id of the order selector session that requests and trace events share. */
interface SessionIdProvider {
    fun acquireSessionId(): String
}
