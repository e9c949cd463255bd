package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of "dGetDrunkReportInfo": the question the driver is asked about the passenger. */
public class DrunkReportInfo extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("question_id")
        public String questionId;
        @SerializedName("title")
        public String title;
    }
}
