package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the SFC home activities (banners) request.
 */
public class SFCActResponse extends BaseNetResponse {
    @SerializedName("data")
    public JsonElement data;
}
