/*
 * Maps a driver-center response whose "data" holds a driver profile and a list of tool entries.
 * Each is read from a primary key or its alternate, so either payload variant fills the same
 * fields. hasDriverData gates use of the profile and tools together, and each DriverTool can
 * shorten its tips text for display.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.util.TextUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DInfoNewInfo extends BaseNetResponse {

    @SerializedName("data")
    public InfoData data;

    public class InfoData {
        @SerializedName(value = "driver_info_kflower", alternate = "driver_info")
        public DriverProfile mDriverInfo;

        @SerializedName(value = "driver_tools_kflower", alternate = "driver_tools")
        public List<DriverTool> mTools;

        /**
         * True only when ListUtil.isEmpty reports the tool list as not empty and a profile was
         * parsed, so a profile without tools, or tools without a profile, both give false.
         */
        public boolean hasDriverData() {
            return !com.didi.sdk.util.CollectionUtil.ListUtil.isEmpty(mTools) && mDriverInfo != null;
        }
    }

    public static class DriverTool {

        private static final int MAX_TIPS_LENGTH = 6;    // 最大字符数

        @SerializedName("util_key")
        public String mToolKey;
        @SerializedName("util_title")
        public String mToolName;
        @SerializedName(value = "util_icon_6", alternate = "util_icon")
        public String mToolIconUrl;
        @SerializedName("util_url")
        public String mToolUrl;
        @SerializedName("util_h5_title")
        public String mToolH5Name;    //webview标题
        @SerializedName("util_type")
        public String mToolType;

        @SerializedName("util_finance_text")
        public String tipsText;
        @SerializedName("util_finance_font_color")
        public String tipsTextColor;
        @SerializedName("util_finance_start_color")
        public String tipsBgStartColor;
        @SerializedName("util_finance_end_color")
        public String tipsBgEndColor;
        @SerializedName("util_finance_circle_color")
        public String tipsBgStrokeColor;

        /**
         * Returns null for empty text, and otherwise at most MAX_TIPS_LENGTH characters, so
         * "abcdefghij" becomes "abcdef". The cut is written back into tipsText, so later reads of
         * the field and repeat calls see the shortened text.
         */
        public String getTipsTextShort() {
            if (TextUtil.isEmpty(tipsText)) {
                return null;
            }
            if (tipsText.length() > MAX_TIPS_LENGTH) {
                tipsText = tipsText.substring(0, MAX_TIPS_LENGTH);
            }
            return tipsText;
        }
    }

    public class DriverProfile {
        @SerializedName("d_name")
        public String mName;
        @SerializedName("head_url")
        public String headUrl;
        @SerializedName("d_info_title")
        public String infoTitle;
        @SerializedName("d_info_cell")
        public String mDriverPhone;
        @SerializedName("d_info_url")
        public String mModifyDriverInfoUrl;
    }
}
