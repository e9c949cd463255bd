package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** A passenger recommended to the driver during the trip. */
public class RecommendPsgResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("oid")
        public String oid;
        @SerializedName("text")
        public String text;
        @SerializedName("show_duration")
        public int showDuration;
    }
}
