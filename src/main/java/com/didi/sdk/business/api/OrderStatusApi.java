package com.didi.sdk.business.api;

/** Order status types. */
public interface OrderStatusApi {

    /** Hears order status changes. */
    interface StatusListener {
    }
}
