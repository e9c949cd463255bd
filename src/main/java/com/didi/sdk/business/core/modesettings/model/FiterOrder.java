package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The order filter block: its title, the switches and the traffic-control tip. */
public class FiterOrder {
    @SerializedName("title")
    public String title;
    @SerializedName("setting_items")
    public SettingItems settingItems;

    public static class SettingItems {
        @SerializedName("button_list")
        public List<Switch> buttonList;
        @SerializedName("traffic_control")
        public TrafficControl trafficControl;
    }

    public static class TrafficControl {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }
}
