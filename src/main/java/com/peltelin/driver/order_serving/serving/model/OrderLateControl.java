package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's rule for a driver late at the pick-up point (arrived answer). */
public class OrderLateControl implements Serializable {
    @SerializedName("late_time")
    public long lateTime;
    @SerializedName("late_msg")
    public String lateMsg;
    /** Server time now, the driver's arrival time and the passenger's late time (seconds). */
    @SerializedName("current_time")
    public int currentTime;
    @SerializedName("d_arrived_time")
    public int dArrivedTime;
    @SerializedName("p_late_time")
    public int pLateTime;
    /** Texts of the wait bubble before and after the passenger's late time. */
    @SerializedName("psg_no_late_text")
    public LateText psgNoLateText;
    @SerializedName("psg_late_text")
    public LateText psgLateText;

    public static class LateText implements Serializable {
        @SerializedName("time_hint")
        public String timeHint;
    }

    @Override
    public String toString() {
        return "OrderLateControl{currentTime=" + currentTime + ", dArrivedTime=" + dArrivedTime
                + ", pLateTime=" + pLateTime + "}";
    }
}
