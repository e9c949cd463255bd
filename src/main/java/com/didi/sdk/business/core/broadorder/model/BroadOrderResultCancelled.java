package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Push telling that a broadcast order was cancelled.
 */
public class BroadOrderResultCancelled {
    @SerializedName("oid")
    public String mOrderId;
}
