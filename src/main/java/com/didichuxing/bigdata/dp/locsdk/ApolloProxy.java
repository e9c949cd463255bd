package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The location SDK's reading of its remote switches (Apollo toggles); each answer falls back to
 * the default when the toggle is off or its parameter is absent.
 */
public class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();
    private volatile String bizTag;

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public static class RestrictLatLngArea {
        public boolean isAllow;
        public double min_longitude = -180;
        public double max_longitude = 180;
        public double min_latitude = -90;
        public double max_latitude = 90;
        public int omage_percent;
    }

    public static class Toggle {
        public boolean isOpen;
    }

    static boolean allow(String name) {
        try {
            IToggle toggle = Apollo.getToggle(name);
            return toggle != null && toggle.allow();
        } catch (Throwable t) {
            return false;
        }
    }

    static <T> T param(String name, String key, T def) {
        try {
            IToggle toggle = Apollo.getToggle(name);
            if (toggle != null && toggle.allow() && toggle.getExperiment() != null) {
                return toggle.getExperiment().getParam(key, def);
            }
        } catch (Throwable t) {
            LogHelper.logWarn("apollo " + name + ": " + t);
        }
        return def;
    }

    public static boolean allowUseWifisCells() {
        return param("locsdk_wifi_cell_allow", "allow", 1) == 1;
    }

    public static int getAnrCacheValidDuration() {
        return param("locsdk_anr_cache", "valid_ms", 1000);
    }

    public static long getDriftCheckInterval() {
        return param("locsdk_drift_check", "interval_ms", 60000);
    }

    public static int getPermissionCheckIntervalSec() {
        return param("locsdk_permission_check", "interval_sec", 0);
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        area.isAllow = allow("locsdk_restrict_latlng_area");
        area.min_longitude = param("locsdk_restrict_latlng_area", "min_lng", area.min_longitude);
        area.max_longitude = param("locsdk_restrict_latlng_area", "max_lng", area.max_longitude);
        area.min_latitude = param("locsdk_restrict_latlng_area", "min_lat", area.min_latitude);
        area.max_latitude = param("locsdk_restrict_latlng_area", "max_lat", area.max_latitude);
        area.omage_percent = param("locsdk_restrict_latlng_area", "omega_percent", 0);
        return area;
    }

    public static Toggle getToggle() {
        Toggle toggle = new Toggle();
        toggle.isOpen = allow("locsdk_nlp_request");
        return toggle;
    }

    public boolean isLocateModeSwitchEnabled() {
        return allow("locsdk_locate_mode_switch");
    }

    public boolean isFlpSwitchEnabled() {
        return allow("locsdk_flp_switch");
    }

    public boolean isRequestQueueOptimizationEnabled() {
        return allow("locsdk_request_queue_opt");
    }

    /**
     * Bluetooth filter of GPS: {count, speed, hdop, line angle, line count, angle}; null when the
     * toggle is off.
     */
    public int[] getFilterGpsUsingBtLocConfig() {
        String name = "flpsdk_filter_gps_using_bt_loc";
        if (!allow(name)) {
            return null;
        }
        return new int[]{param(name, "count", 0), param(name, "speed", 0), param(name, "hdop", 0),
                param(name, "line_angle", 0), param(name, "line_count", 0), param(name, "angle", 0)};
    }

    public void setBizTag(String tag) {
        this.bizTag = tag;
    }

    public String getBizTag() {
        return bizTag;
    }
}
