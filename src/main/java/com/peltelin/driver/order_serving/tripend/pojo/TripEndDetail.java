package com.peltelin.driver.order_serving.tripend.pojo;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.io.Serializable;

/** Answer of "dGetTripEndDetail": what the trip-end page of an ended or cancelled order shows. */
public class TripEndDetail implements Serializable {
    @SerializedName("order_info")
    public NOrderInfo orderInfo;
    @SerializedName("serial_oid")
    public String serialOid;
    @SerializedName("control_title")
    public String controlTitle;
    @SerializedName("sub_text")
    public String subText;
    @SerializedName("sub_icon")
    public String subIcon;
    @SerializedName("control_detail")
    public TripEndCancelControlDetail controlDetail;
    @SerializedName("empty_fee_order_detail")
    public EmptyFeeOrderDetail emptyFeeOrderDetail;

    public NOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public TripEndCancelControlDetail getCancelControlDetail() {
        return controlDetail;
    }

    /** The fee of a trip that ended without passenger (empty drive). */
    public static class EmptyFeeOrderDetail implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("fee_text")
        public String feeText;
    }

    public static class Response extends BaseNetResponse {
        @SerializedName("data")
        public TripEndDetail data;
    }
}
