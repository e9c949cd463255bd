package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * dIndex/index reply.
 */
public class HomeDIndexResponse extends BaseNetResponse {
    @SerializedName("data")
    public DIndexData data;

    public static class DIndexData {
        @SerializedName("driver_info")
        public DriverInfo driverInfo;
        @SerializedName("union_version")
        public int unionVersion;
    }

    public static class DriverInfo {
        /** 1: registered */
        @SerializedName("reg_status")
        public int regStatus;
        @SerializedName("reg_url")
        public String regUrl;
    }
}
