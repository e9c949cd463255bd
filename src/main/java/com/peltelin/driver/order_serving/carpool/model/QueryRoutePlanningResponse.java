package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of "dQueryRoutePlanning": the travel's orders in the order they are to be served. */
public class QueryRoutePlanningResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("routes")
        public List<NRoutePlanData> routes;

        public List<NRoutePlanData> getRoutes() {
            return routes;
        }
    }
}
