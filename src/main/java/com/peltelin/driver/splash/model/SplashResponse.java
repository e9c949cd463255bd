package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The splash (start page) materials the server hands out; SplashManager caches them and their
 * images, keyed by the md5 of the image address.
 */
public class SplashResponse extends BaseNetResponse implements Serializable {
    @SerializedName("data")
    public ArrayList<Entity> entities;

    /** errno 0: the answer can be cached. */
    public boolean isValid() {
        return errno == 0;
    }

    @Override
    public String toString() {
        return "SplashResponse{entities=" + entities + ", errno=" + errno + ", errmsg='" + errmsg + "'}";
    }

    public static class Entity implements Serializable {
        @SerializedName("activity_id")
        public String activityId;

        @SerializedName("timesegs")
        public List<TimeSegment> timeSegments;

        @SerializedName("image")
        public String imageUrl;

        @SerializedName(value = "link", alternate = "url")
        public String redirecturl;

        @SerializedName("jump_text")
        public String jumpText;

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("log_data")
        public HashMap<String, Object> logData;

        @SerializedName("close_tracks")
        public ArrayList<String> closeTracks;

        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;

        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;

        /** The upper-case md5 of the image address (the cache file's name), "" without one. */
        public String getImageMd5() {
            if (imageUrl == null || imageUrl.isEmpty()) {
                return "";
            }
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(imageUrl.getBytes(StandardCharsets.UTF_8));
                return String.format("%032X", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        }

        @Override
        public String toString() {
            return "Entity{activityId='" + activityId + "', timeSegments=" + timeSegments
                    + ", imageUrl='" + imageUrl + "', redirecturl='" + redirecturl + "', title='" + title + "'}";
        }

        /** [startTime, endTime) in seconds. */
        public static class TimeSegment implements Serializable {
            @SerializedName("start_time")
            public long startTime;

            @SerializedName("end_time")
            public long endTime;

            public boolean isActiveAt(long l) {
                return l >= startTime && l < endTime;
            }

            @Override
            public String toString() {
                return "TimeSegment{endTime=" + endTime + ", startTime=" + startTime + '}';
            }
        }
    }
}
