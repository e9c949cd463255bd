package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * dGetHomeCard reply: the home entry cards, kept as JSON for the card renderer.
 */
public class HomeCardInfo extends BaseNetResponse {
    @SerializedName("data")
    public JsonObject data;
}
