/*
 * Maps a response whose "data" holds a list of bottom-slide banners, each with a link, an image
 * and a free-form log map. ActsData and ServiceCenterBanner are declared as inner classes of the
 * response type.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DFlowActsInfo extends BaseNetResponse {
    @SerializedName("data")
    public ActsData data;

    public class ActsData {
        @SerializedName("d_slide_bottom_banner")
        public List<ServiceCenterBanner> bannersData;
    }

    public class ServiceCenterBanner implements Serializable {
        @SerializedName("link")
        public String link;
        @SerializedName("image")
        public String image;
        @SerializedName("log_data")
        public HashMap<String, Object> logData;
    }
}
