package com.didi.sdk.business.core.sfc.pre.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Route dialog content of an SFC travel, handed to the route dialog as sent by the server.
 */
public class SFCRouteDialogModel implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
}
