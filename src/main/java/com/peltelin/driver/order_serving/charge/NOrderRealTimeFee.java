package com.peltelin.driver.order_serving.charge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The running fee of an order being charged. */
public class NOrderRealTimeFee implements Serializable {
    @SerializedName("oid")
    public String oid;
    @SerializedName("total_fee")
    public String totalFee;
    @SerializedName("distance")
    public double distance;
    @SerializedName("duration")
    public long duration;
}
