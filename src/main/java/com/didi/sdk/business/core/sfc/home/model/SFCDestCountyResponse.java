package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the SFC DestCounty filter request: data.list holds the entries.
 */
public class SFCDestCountyResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("list")
        public List<JsonElement> list;

        public List<JsonElement> getList() {
            return list;
        }
    }
}
