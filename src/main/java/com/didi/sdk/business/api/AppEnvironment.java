package com.didi.sdk.business.api;

import java.util.LinkedHashMap;
import java.util.Map;

import spi.ServiceFinder;

/**
 * Hosts and common request values for business requests; hosts come from the registered
 * {@link HostApi} (empty when none is registered).
 */
public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public static AppEnvironment instance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return LocaleProvider.getInstance().getLanguage();
    }

    private static HostApi api() {
        return ServiceFinder.find(HostApi.class).get();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The driver API host. */
    /** The OS API level the app runs on, sent with requests. */
    public int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public String getHost() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getApiHost());
    }

    public String getBaseUrl() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getBaseApiHost());
    }

    public String getApiV1DriverUrl() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getDriverV1Url());
    }

    public String getPayHost() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getPayHost());
    }

    /** The performance-monitoring (APM) host. */
    public String getMasHost() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getApmHost());
    }

    /** Where tracked events are uploaded. */
    public String getOmegaHost() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getOmegaUploadHost());
    }

    /** Invitation pages live on the H5 host. */
    public String getInviteBaseUrl() {
        HostApi api = api();
        return api == null ? "" : orEmpty(api.getH5Host());
    }

    /** JSON posts go to the API host (the static host serves files only, and is empty here). */
    public String getJsonHost() {
        return getHost();
    }

    public String getToken() {
        return DriverInfo.getInstance().getToken();
    }

    public boolean isDebuggable() {
        return AppInfo.getInstance().isDebuggable();
    }

    /** Values every business request carries. */
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", DriverInfo.getInstance().getToken());
        params.put("driver_id", DriverInfo.getInstance().getDriverId());
        params.put("app_version", AppInfo.getInstance().getVersionName());
        params.put("city_id", LocationProvider.getInstance().getCityId());
        return params;
    }
}
