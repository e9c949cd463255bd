package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The listen-mode settings page's data: the order filter, good-order helper, real destination and
 * county order blocks; the server leaves out blocks it has nothing for.
 */
public class ListenModeResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("fiter_order")
        public FiterOrder fiterOrder;
        @SerializedName("good_order")
        public GoodOrderInfo goodOrder;
        @SerializedName("real_order")
        public RealItems.RealOrder realOrder;
        @SerializedName("county_order")
        public CountyOrder countyOrder;
    }
}
