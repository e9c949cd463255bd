/*
 * Maps an ad response whose "data" object carries two lists, splash start-page entries and home
 * popup banners. It reuses SplashResponse.Entity and BannerResponse.PopupBanner as element types,
 * and both the outer and inner objects are Serializable.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdResponse extends BaseNetResponse implements Serializable {
    @SerializedName("data")
    public Data data;

    @Override
    public String toString() {
        return "AdResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Either list stays null when its key is missing from the JSON, so check it before iterating.
     */
    public static class Data implements Serializable {

        /**
         * splash
         */
        @SerializedName("d_swan_startpage")
        public ArrayList<SplashResponse.Entity> splash;

        /**
         * 首页弹窗
         */
        @SerializedName("d_swan_popup")
        public ArrayList<BannerResponse.PopupBanner> homeBanner;

        @Override
        public String toString() {
            return "Data{" +
                    "splash=" + splash +
                    ", homeBanner=" + homeBanner +
                    '}';
        }
    }
}
