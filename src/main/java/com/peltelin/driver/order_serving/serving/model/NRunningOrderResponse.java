package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of "dGetRunningOrder": the order (and travel) the driver is still serving, if any. */
public class NRunningOrderResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("oid")
        public String oid;
        @SerializedName("travel_id")
        public String travelId;
    }
}
