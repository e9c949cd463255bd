package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonElement;
import model.Tag;

import java.util.Collections;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an SFC match-order list request.
 */
public class SFCOrderResponse extends BaseNetResponse {
    @SerializedName("data")
    public JsonElement data;

    /** One order of the list, as its card shows it. */
    public static class Order {
        public Route route;
        @SerializedName("match_info")
        public Text matchInfo;
        public Departure departure;
        public Text price;
        public Text invite;
        @SerializedName("tags")
        public List<Tag> tagList;
        @SerializedName("top_right_tag")
        public TopRightTag topRightTag;

        public List<Tag> tags() {
            return tagList == null ? Collections.<Tag>emptyList() : tagList;
        }
    }

    public static class Route {
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("from_address")
        public String fromAddress;
        @SerializedName("from_dist")
        public String fromDist;
        @SerializedName("to_address")
        public String toAddress;
        @SerializedName("to_dist")
        public String toDist;
    }

    public static class Text {
        public String text;
    }

    public static class Departure {
        public String time;
    }

    public static class TopRightTag {
        @SerializedName("is_show")
        public boolean isShow;
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("bg_start_color")
        public String bgStartColor;
        @SerializedName("bg_end_color")
        public String bgEndColor;
    }
}
