package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the SFC home travel list request.
 */
public class SFCTravelResponse extends BaseNetResponse {
    @SerializedName("data")
    public JsonElement data;
}
