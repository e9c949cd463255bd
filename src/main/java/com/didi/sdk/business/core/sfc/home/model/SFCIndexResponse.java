package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the SFC (carpool) home index; data is kept as the server sent it.
 */
public class SFCIndexResponse extends BaseNetResponse {
    @SerializedName("data")
    public JsonObject data;
}
