package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of pulling a broadcast order.
 */
public class BroadOrderPullResponse extends BaseNetResponse {
    @SerializedName("order")
    public BroadOrder mBroadOrder;
    @SerializedName("end_off_scene")
    public int mEndOffScene;
    @SerializedName("intercept_page_info")
    public JsonElement mInterceptPageInfo;
}
