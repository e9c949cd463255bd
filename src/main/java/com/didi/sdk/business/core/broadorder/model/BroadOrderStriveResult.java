package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Result of striving (grabbing) a broadcast order; one carrying only the order id means the
 * order is gone.
 */
public class BroadOrderStriveResult extends BaseNetResponse {
    @SerializedName("oid")
    public String mOrderId;

    public BroadOrderStriveResult(String orderId) {
        this.mOrderId = orderId;
    }

    public String getOrderID() {
        return mOrderId;
    }
}
