package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's rule for a driver late at the pick-up point (arrived answer). */
public class OrderLateControl implements Serializable {
    @SerializedName("late_time")
    public long lateTime;
    @SerializedName("late_msg")
    public String lateMsg;
}
