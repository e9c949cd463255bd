package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Callback of a serving request; RequestHttpBiz sets tag to the order id the request was sent for,
 * so the answer is applied to that order.
 */
public abstract class TravelBaseResponseListener<T> implements NetRequestCallback<T> {

    public String tag;
}
