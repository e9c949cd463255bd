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

        /** An order whose recording goes on after its trip, for the given seconds. */
        public static class RecordData {
            @SerializedName("oid")
            public String orderId;
            @SerializedName("base_product_id")
            public String baseProductId;
            @SerializedName("voice_record_extension_time")
            public Long voiceRecordExtensionTime;
        }
    }
}
