/*
 * Types the generic home response with LocationInfo, a home card item carrying a city or POI name,
 * a show/hide status and a server-chosen refresh interval. The card returns itself as its item
 * data. Callers use shouldShow to decide visibility and getRefreshIntervalMillis to decide the
 * polling interval.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeLocNetResponse  extends com.peltelin.driver.home.model.HomeResponse<HomeLocNetResponse.LocationInfo> implements Serializable {

    public static class LocationInfo implements com.didi.sdk.business.core.home.card.HomeCardItem {
        public static final int VIEW_STATUS_HIDDEN = 0;
        public static final int VIEW_STATUS_SHOWN = 1;

        public static final long MIN_REFRESH_SECONDS = 10;
        public static final long DEFAULT_REFRESH_MILLIS = 180 * 1000;
        @SerializedName(value = "status")
        public int viewStatus;
        @SerializedName(value = "city_name")
        public String cityName;
        @SerializedName(value = "time_interval")
        public long refreshIntervalInSeconds;
        @SerializedName(value = "poi_name")
        public String poiName;

        /**
         * Shown only when status equals VIEW_STATUS_SHOWN and at least one of city name or POI
         * name is non-empty; status 0 or any other value hides the card.
         */
        public boolean shouldShow() {
            return viewStatus == VIEW_STATUS_SHOWN && (!StringUtils.isEmpty(cityName) ||
                    !StringUtils.isEmpty(poiName));
        }

        /**
         * Intervals below MIN_REFRESH_SECONDS, including 0 when time_interval is absent, fall back
         * to DEFAULT_REFRESH_MILLIS, so 5 gives 180000 ms while 30 gives 30000 ms.
         */
        public long getRefreshIntervalMillis() {
            return refreshIntervalInSeconds < MIN_REFRESH_SECONDS ? DEFAULT_REFRESH_MILLIS : refreshIntervalInSeconds * 1000;
        }

        @Override
        public String toString() {
            return "GeoReverseResponse{" +
                    ", cityName='" + cityName + '\'' +
                    ", viewStatus=" + viewStatus +
                    ", refreshIntervalInSeconds=" + refreshIntervalInSeconds +
                    ", poiName='" + poiName + '\'' +
                    '}';
        }

        @Override
        public int getViewType() {
            return 14;
        }

        @Override
        public Object getItemData() {
            return this; // 返回原始数据
        }
    }

}
