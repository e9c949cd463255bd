package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dOrderCard: the order card of a (serial) order.
 */
public class NOrderCardResponse extends BaseNetResponse {
    @SerializedName("data")
    public BroadOrder data;
}
