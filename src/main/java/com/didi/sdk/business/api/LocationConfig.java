package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.SourceType;

/** Settings of the driver locating: SDK key/token, extra, coordinate type and city-id refresh. */
public class LocationConfig {

    private String key = "";
    private String token = "";
    private String extra = "";
    private int coordinateTypeCode = ExternalLocation.COORDINATE_GCJ02;
    private Config config = new Config();
    private SourceType sourceType = SourceType.SourceTypeHxz;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getCoordinateTypeCode() {
        return coordinateTypeCode;
    }

    public void setCoordinateTypeCode(int coordinateTypeCode) {
        this.coordinateTypeCode = coordinateTypeCode;
    }

    /** The business source the driver serves; Honghu locates through its own provider. */
    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Config {
        private CityIdConfig cityIdConfig = new CityIdConfig();

        public CityIdConfig getCityIdConfig() {
            return cityIdConfig;
        }

        public void setCityIdConfig(CityIdConfig cityIdConfig) {
            this.cityIdConfig = cityIdConfig;
        }
    }

    /** How often (ms) the city id is refreshed and how many geocode retries one refresh gets. */
    public static class CityIdConfig {
        private long interval = 1200000L;
        private int retryCount = 0;

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }
    }
}
