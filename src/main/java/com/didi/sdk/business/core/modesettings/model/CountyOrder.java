package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/** The county order block: its text and the region entry that opens the county page. */
public class CountyOrder {
    @SerializedName("items")
    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items {
        @SerializedName("content")
        private String content;
        @SerializedName("region")
        private CountyRegion region;

        public String getContent() {
            return content;
        }

        public CountyRegion getRegion() {
            return region;
        }
    }

    public static class CountyRegion {
        @SerializedName("is_hidden")
        public boolean isHidden;
        @SerializedName("county_info")
        public CountyInfo countyInfo;
    }

    public static class CountyInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }
}
