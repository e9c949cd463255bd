package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/** One on/off setting of the order filter. */
public class Switch {
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    /** 1 on, 0 off */
    @SerializedName("status")
    public int status;
}
