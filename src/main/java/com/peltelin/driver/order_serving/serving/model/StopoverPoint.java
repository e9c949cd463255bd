package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A stop on the way of an order. */
public class StopoverPoint implements Serializable {
    @SerializedName("stop_id")
    public String stopId;
    @SerializedName("poi_id")
    public String poiId;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("address")
    public String address;
    @SerializedName("name")
    public String name;
    /** 0 = not passed yet. */
    @SerializedName("status")
    public int status;
}
