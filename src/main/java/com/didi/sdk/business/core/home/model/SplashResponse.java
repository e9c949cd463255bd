/*
 * Maps a splash-screen response whose "data" is a list of entries. Each entry has an activity id,
 * an image, a redirect link, skip text, tracking lists and time segments saying when it may show.
 * hasEntities guards the list. Entries derive an image key from a hash of the URL and guess the
 * GIF format from the URL text, while each segment tests a timestamp against its range.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.util.HashUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashResponse extends BaseNetResponse implements Serializable {
    @SerializedName("data")
    public ArrayList<Entity> entities;


    /**
     * False both for a null list, when data is absent, and for an empty one.
     */
    public boolean hasEntities() {
        return entities != null && !entities.isEmpty();
    }


    /**
     * Also prints errno and errmsg inherited from BaseNetResponse.
     */
    @Override
    public String toString() {
        return "SplashResponse{" +
                "entities=" + entities +
                ", errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public static class Entity implements Serializable {
        /**
         * 活动id
         */
        @SerializedName("activity_id")
        public String activityId;

        @SerializedName("timesegs")
        public List<TimeSegment> timeSegments;

        /**
         * 闪屏(启动页）图片地址
         */
        @SerializedName("image")
        public String imageUrl;

        /**
         * 跳转url
         */
        @SerializedName(value = "link", alternate = "url")
        public String redirecturl;

        /**
         * 跳过按钮文案
         */
        @SerializedName("jump_text")
        public String jumpText;

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("log_data")
        public HashMap<String, Object> logData;

        @SerializedName("close_tracks")
        public ArrayList<String> closeTracks; // 关闭上报 *

        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks; // 展现上报 *

        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks; // 点击上报 *

        /**
         * An empty image URL gives an empty key; otherwise the URL is hashed with HashUtils and
         * upper-cased, so the same URL always yields the same key whatever letter case the hash
         * uses.
         */
        public String getImageKey() {
            return StringUtils.isEmpty(imageUrl) ? "" :
                    HashUtils.hash(imageUrl).toUpperCase();
        }

        // gif 与 jpg 并存时歧义
        public boolean isGifImage() {
            // True only for a non-empty URL containing ".gif" and no ".jpg": "a.gif" is true,
            // "a.gif?b.jpg" is false, and "a.GIF" is false because the match is case-sensitive.
            return !StringUtils.isEmpty(imageUrl) && imageUrl.contains(".gif") && !imageUrl.contains(".jpg");
        }

        /**
         * Omits jumpText and the three tracking lists.
         */
        @Override
        public String toString() {
            return "Entity{" +
                    "activityId='" + activityId + '\'' +
                    ", timeSegments=" + timeSegments +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", redirecturl='" + redirecturl + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", logData=" + logData +
                    '}';
        }

        public static class TimeSegment implements Serializable {
            @SerializedName("start_time")
            public long startTime;

            @SerializedName("end_time")
            public long endTime;

            /**
             * A half-open range: with start 100 and end 200, 100 and 199 are inside and 200 is
             * not, and if end is not above start nothing matches.
             */
            public boolean isInRange(long l) {
                return l >= startTime && l < endTime;
            }

            @Override
            public String toString() {
                return "TimeSegment{" +
                        "endTime=" + endTime +
                        ", startTime=" + startTime +
                        '}';
            }
        }
    }

}
