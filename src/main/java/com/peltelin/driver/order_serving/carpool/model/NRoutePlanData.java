package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

/** One stop of a carpool travel's route plan: the order served there. */
public class NRoutePlanData {
    @SerializedName("oid")
    public String oid;

    public String getOid() {
        return oid;
    }
}
