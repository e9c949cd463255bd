package com.didi.sdk.business.api;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Project and client information (app.bridge.AppInfo).
 */
public interface AppInfoApi {

    int getUnionAppFlag();

    String getVersionName();

    String getVersionCode();

    @NonNull
    String getPackageName();

    String getBizType();

    String getOriginId();

    String getTerminalId();

    String getProductId();

    String getPlatformType();

    String getAppType();

    int getAppTypeValue();

    @NonNull
    String getTenantName();

    String getTrackerId();

    String getAppIdFromRes();

    @NonNull
    String getTenantKey();

    @NonNull
    String getCompanyId();

    String getEnabledBusinessId();

    String getDriverId();

    @NonNull
    String getBrandName();

    @DrawableRes
    int getLauncherIconRes();

    String getCountryCode();

    int getLoginChannel();

    String getCurrency();

    int getRegionCode();

    String getProductLine();

    String getRegion();

    String getWxKey();

    String getAppId();

    String getClientName();

    int getMainColor();

    int getFirstColor();

    String getUserAgentPrefix();

    String getUserAgent();

    @Nullable
    String getVersionInfo();

    int getAboutLogoRes();

    boolean isDanlaile();

    boolean isYoudichuzu();

    boolean isUnionApp();

    boolean isSpecialAppId();

    boolean isHuaxiaozhu();

    boolean isDebuggable();
}
