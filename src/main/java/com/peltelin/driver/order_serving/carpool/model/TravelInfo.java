package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The travel (carpool trip) an order belongs to. */
public class TravelInfo implements Serializable {
    @SerializedName("travel_id")
    public String travelId;
    @SerializedName("travel_status")
    public Integer travelStatus;

    public String getTravelId() {
        return travelId;
    }

    public Integer getTravelStatus() {
        return travelStatus;
    }
}
