package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of "dGetOrderState": each asked order's status and whether it may still be served. */
public class NOrderStateResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("orders")
        public List<OrderState> orders;
    }

    public static class OrderState {
        @SerializedName("oid")
        public String oid;
        @SerializedName("is_legal")
        public int mIsLegal;
        @SerializedName("order_status")
        public int mOrderStatus;
    }
}
