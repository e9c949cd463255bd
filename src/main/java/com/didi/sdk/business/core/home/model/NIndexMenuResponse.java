/*
 * Types the generic home response with MenuData, the home menu payload. The payload holds data
 * items with title, value and unit, image banners, quick-link tiles, a head item, a driver card, a
 * "more" link and a version number. QuickLink turns its string jump type into an int code, and
 * MenuSection, which has no serialized names, groups quick links into titled rows.
 */
package com.didi.sdk.business.core.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NIndexMenuResponse extends com.peltelin.driver.home.model.HomeResponse<NIndexMenuResponse.MenuData>{

    /**
     * Prints the data field inherited from the generic base class.
     */
    @Override
    public String toString() {
        return "NIndexMenuResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Every list or object here stays null when its key is missing and unionVersion stays 0, so
     * readers must check each one before use.
     */
    public static class MenuData {

        @SerializedName("data_info")
        public ArrayList<DataItem> dataInfo;

        @SerializedName("banner_info")
        public ArrayList<BannerEntry> bannerInfo;

        @SerializedName("quick_links")
        public ArrayList<QuickLink> quickLinks;

        public static class BannerEntry {
            @SerializedName("img_url")
            public String imgUrl;

            @SerializedName("click_url")
            public String clickUrl;

            @Override
            public String toString() {
                return "Banner{" +
                        "imgUrl='" + imgUrl + '\'' +
                        ", clickUrl='" + clickUrl + '\'' +
                        '}';
            }
        }

        @SerializedName("head_info")
        public DataItem headInfo;

        @SerializedName("driver_info")
        public DriverCard driverInfo;

        @SerializedName("data_more")
        public DataMore dataMore;

        @SerializedName("union_version")
        public int unionVersion;

        /**
         * Leaves out quickLinks, headInfo, dataMore and unionVersion, so a logged MenuData does
         * not show them.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "dataInfo=" + dataInfo +
                    ", bannerInfo=" + bannerInfo +
                    ", driverInfo=" + driverInfo +
                    '}';
        }

        /**
         * Registration and business status arrive as raw ints that nothing in this class
         * interprets, and both read as 0 when absent.
         */
        public static class DriverCard {
            @SerializedName("title_img_url")
            public String titleImgUrl;

            @SerializedName("reg_status")
            public int regStatus;

            @SerializedName("biz_status")
            public int bizStatus;

            @SerializedName("reg_url")
            public String regUrl;

            @Override
            public String toString() {
                return "DriverInfo{" +
                        "titleImgUrl='" + titleImgUrl + '\'' +
                        ", regStatus=" + regStatus +
                        ", bizStatus=" + bizStatus +
                        ", regUrl='" + regUrl + '\'' +
                        '}';
            }
        }

        public static class DataMore {
            @SerializedName("title")
            public String title;

            @SerializedName("url")
            public String url;

            @SerializedName("url_type")
            public int urlType;
        }

        /**
         * A shared shape for the menu's data cells and its head item; urlType is an int here,
         * unlike QuickLink's string jump type.
         */
        public static class DataItem {
            @SerializedName("title")
            public String title;

            @SerializedName("value")
            public String value;

            @SerializedName("unit")
            public String unit;

            @SerializedName("url")
            public String url;

            @SerializedName("url_type")
            public int urlType;
        }

        /**
         * A quick-link tile; its type field is private and has no accessor in this class.
         */
        public static class QuickLink {
            static private final String JUMP_TYPE_INTERIOR = "interior";
            static private final String JUMP_TYPE_THIRD = "third";
            static private final String JUMP_TYPE_H5 = "h5";

            @SerializedName("type")
            private String type;

            // title
            @SerializedName("title")
            public String title;

            // desc
            @SerializedName("desc")
            public String desc;

            // icon_url
            @SerializedName("icon_url")
            public String iconUrl;

            // jump_url
            @SerializedName("jump_url")
            public String jumpUrl;

            // jump_type
            @SerializedName("jump_type")
            public String jumpUrlType;

            // log
            @SerializedName("log_data")
            public Map<String, Object> logData;

            // background_color_start
            @SerializedName("background_color_start")
            public String bgColorStart;

            // background_color_end
            @SerializedName("background_color_end")
            public String bgColorEnd;

            /**
             * Maps jump_type to an int by exact, case-sensitive match: "interior" gives 1 and
             * "third" gives 2. "h5", any other text such as "H5" or "Interior", and a missing
             * value all give 0, so H5 and unknown types share one code.
             */
            public int getJumpType() {
                int jumpType = 0;
                // An absent jump_type leaves jumpUrlType null, which gives the default 0.
                if (jumpUrlType == null) {
                    return jumpType;
                }
                switch (jumpUrlType) {
                    case JUMP_TYPE_INTERIOR:
                        jumpType = 1;
                        break;
                    case JUMP_TYPE_THIRD:
                        jumpType = 2;
                        break;
                    case JUMP_TYPE_H5:
                        break;
                    default:

                }
                return jumpType;
            }
        }
    }


    /**
     * Holds a title and a list of rows, each row a list of quick links, and sits beside MenuData
     * rather than inside it.
     */
    public static class MenuSection {
        public String sectionTitle;
        public List<List<MenuData.QuickLink>> quickLinkRows;
    }
}
