package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/** The good-order helper block: its settings entry and its switch. */
public class GoodOrderInfo {
    @SerializedName("setting_info")
    private SettingInfo settingInfo;
    @SerializedName("switch_info")
    private Switch switchInfo;

    public SettingInfo getSettingInfo() {
        return settingInfo;
    }

    public Switch getSwitchInfo() {
        return switchInfo;
    }

    public static class SettingInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }
}
