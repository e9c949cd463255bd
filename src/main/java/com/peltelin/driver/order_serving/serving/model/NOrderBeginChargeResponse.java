package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of "dBeginCharge": the record rule, or a page that must be passed first. */
public class NOrderBeginChargeResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("intercept_url")
        public String intercept_url;
        @SerializedName("record_info")
        public RecordInfo recordInfo;
    }
}
