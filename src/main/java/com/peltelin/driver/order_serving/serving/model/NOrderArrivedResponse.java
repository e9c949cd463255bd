package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of "dArrived": the late rule, or an intercept (errno 13059). */
public class NOrderArrivedResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("late_control")
        public OrderLateControl lateControl;
        @SerializedName("intercept_url")
        public String intercept_url;
        @SerializedName("intercept_msg")
        public String interceptMsg;
    }
}
