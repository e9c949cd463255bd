package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import spi.ServiceFinder;

/**
 * App and client information for business code, answered by the registered {@link AppInfoApi}
 * provider. With none registered: empty strings, 0 and false.
 */
public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static AppInfo instance() {
        return INSTANCE;
    }

    public static AppInfo get() {
        return INSTANCE;
    }

    private static AppInfoApi api() {
        return ServiceFinder.find(AppInfoApi.class).get();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getPackageName() {
        AppInfoApi api = api();
        return api == null ? "" : orEmpty(api.getPackageName());
    }

    public String getVersionName() {
        AppInfoApi api = api();
        return api == null ? "" : orEmpty(api.getVersionName());
    }

    public int getVersionCode() {
        AppInfoApi api = api();
        return api == null ? 0 : toInt(orEmpty(api.getVersionCode()));
    }

    public String getPlatformType() {
        AppInfoApi api = api();
        return api == null ? "" : orEmpty(api.getPlatformType());
    }

    public String getProductId() {
        AppInfoApi api = api();
        return api == null ? "" : orEmpty(api.getProductId());
    }

    public int getBizType() {
        AppInfoApi api = api();
        return api == null ? 0 : toInt(orEmpty(api.getBizType()));
    }

    public String getCompanyId() {
        AppInfoApi api = api();
        return api == null ? "" : orEmpty(api.getCompanyId());
    }

    /** The app id as the number the map/POI services take as access key id. */
    public int getAccessKeyId() {
        AppInfoApi api = api();
        return api == null ? 0 : toInt(orEmpty(api.getAppId()));
    }

    public int getMainColor() {
        AppInfoApi api = api();
        return api == null ? 0 : api.getMainColor();
    }

    public int getFirstColor() {
        AppInfoApi api = api();
        return api == null ? 0 : api.getFirstColor();
    }

    /** Start of the theme gradient: the first colour, as #AARRGGBB. */
    public String getStartColorStr() {
        return String.format("#%08X", getFirstColor());
    }

    /** End of the theme gradient: the main colour, as #AARRGGBB. */
    public String getEndColorStr() {
        return String.format("#%08X", getMainColor());
    }

    public boolean isDebuggable() {
        AppInfoApi api = api();
        return api != null && api.isDebuggable();
    }

    /** The application's label. */
    public String getAppName() {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
