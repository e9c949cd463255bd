package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * dGetRunningDispatchs reply: the ids of the driver's running dispatches.
 */
public class HomeDispatchGetRunningResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("ids")
        public List<String> ids;
    }
}
