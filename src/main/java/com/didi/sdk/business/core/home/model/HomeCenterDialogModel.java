package com.didi.sdk.business.core.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The top push banner of the home page.
 */
public class HomeCenterDialogModel {
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("title_color")
    public String titleColor;
    @SerializedName("bg_color")
    public String bgColor;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("jump_type")
    public Integer jumpType;
    @SerializedName("exposure_scheme")
    public String exposureScheme;
    @SerializedName("show_duration")
    public Integer showDuration;
}
