package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * dGetActivityInfo reply read as the waiting-subsidy card.
 */
public class HomeWaitSubsidy extends BaseNetResponse {
    @SerializedName("data")
    public JsonObject data;
}
