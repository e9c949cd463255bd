/*
 * Holds one popup banner under "data" as a Gson-mapped record. The banner has display fields
 * (image, link, title, type, id, content), an optional H5 page with its display ratio, a free-form
 * log map, and string lists for impression, click and close reporting. Field names differ from the
 * JSON keys, so the @SerializedName values are the contract.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerResponse extends BaseNetResponse {
    @SerializedName("data")
    public PopupBanner mData;

    public static class PopupBanner {
        @SerializedName("image")
        public String pic_url;
        @SerializedName("link")
        public String to_page_link;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;
        @SerializedName("activity_id")
        public String id;
        @SerializedName("content")
        public String content;
        @SerializedName("log_data")
        public HashMap<String, Object> logData;

        // h5
        @SerializedName("popup_h5")
        public String displayH5Url;
        /**
         * A primitive float, so a missing h5_display_ratio reads as 0 rather than null, and an
         * absent value cannot be told apart from an explicit zero.
         */
        @SerializedName("h5_display_ratio")
        public float h5DisplayRatio;

        // 上报链接
        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;
        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;
        @SerializedName("close_tracks")
        public ArrayList<String> closeTracks;
    }
}
