package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The cancelled trip's responsibility block: title, explanations and the appeal link. */
public class TripEndCancelControlDetail implements Serializable {
    @SerializedName("control_title")
    public String controlTitle;
    @SerializedName("control_infos")
    public List<String> controlInfos;
    @SerializedName("link")
    public CancelControlLink link;

    public static class CancelControlLink implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("title_color")
        public String titleColor;
        @SerializedName("desc")
        public String desc;
        @SerializedName("help_url")
        public String helpUrl;
        @SerializedName("bubble_text")
        public String bubbleText;
        @SerializedName("btn_text")
        public String btnText;
        @SerializedName("btn_url")
        public String btnUrl;
        @SerializedName("agreement_list")
        public List<AgreementItem> agreementList;
        @SerializedName("hook_info")
        public HookInfo hookInfo;

        public static class AgreementItem implements Serializable {
            @SerializedName("title")
            public String title;
            @SerializedName("icon")
            public String icon;
            @SerializedName("link")
            public String link;
        }

        public static class HookInfo implements Serializable {
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("buttons")
            public List<HookButton> buttons;
        }

        public static class HookButton implements Serializable {
            @SerializedName("text")
            public String text;
            @SerializedName("url")
            public String url;
            @SerializedName("is_highlight")
            public boolean isHighlight;
        }
    }
}
