package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to refusing a broadcast order.
 */
public class BroadOrderRefuseResponse extends BaseNetResponse {
    @SerializedName("oid")
    public String oid;
}
