package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * dGetBoomRangeList reply: the order-boom hot ranges.
 */
public class HomeBoomRangeResponse extends BaseNetResponse {
    @SerializedName("data")
    public List<BoomRange> data;

    public static class BoomRange {
        @SerializedName("name")
        public String name;
        @SerializedName("date")
        public String date;
        @SerializedName("range")
        public String range;
    }
}
