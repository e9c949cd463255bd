package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Callback of an order-detail request for one order (and travel): a network error is delivered as
 * a null response.
 */
public abstract class ResponseOrderDetailListener<T> implements NetRequestCallback<T> {

    public final String oid;
    public final String travelId;

    public ResponseOrderDetailListener(String oid, String travelId) {
        this.oid = oid;
        this.travelId = travelId;
    }

    public abstract void onResponse(T response);

    @Override
    public void onReceiveResponse(String id, T response) {
        onResponse(response);
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
        onResponse(null);
    }
}
