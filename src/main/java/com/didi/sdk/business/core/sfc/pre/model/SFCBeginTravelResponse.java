package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the SFC BeginTravel request.
 */
public class SFCBeginTravelResponse extends BaseNetResponse {
    @SerializedName("data")
    public JsonElement data;
}
