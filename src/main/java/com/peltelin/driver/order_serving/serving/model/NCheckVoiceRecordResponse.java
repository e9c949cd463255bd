package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Answer of "dCheckVoiceRecord": the orders whose trip must be recorded. */
public class NCheckVoiceRecordResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("order_list")
        public ArrayList<NOrderInfo> orderList;
    }
}
