package com.peltelin.driver.order_serving.modifydeparture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The passenger changed the departure of an order: the new start point. */
public class ModifyDepartureResultModel implements Serializable {
    @SerializedName("oid")
    public String oid;
    @SerializedName("departure")
    public Departure departure;

    public Departure getDeparture() {
        return departure;
    }

    public static class Departure implements Serializable {
        @SerializedName("lat")
        public Double lat;
        @SerializedName("lng")
        public Double lng;
        @SerializedName("address")
        public String address;
        @SerializedName("poi_id")
        public String poiId;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }
    }
}
