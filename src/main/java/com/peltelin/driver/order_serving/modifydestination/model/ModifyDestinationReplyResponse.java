package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The answer to the driver's reply ("dUpdateDestReply"): the resulting destination. */
public class ModifyDestinationReplyResponse extends BaseNetResponse {
    @SerializedName("data")
    public ModifyDestinationResultModel data;
}
