package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Device and system information (app.bridge.DeviceInfoImpl).
 */
public interface DeviceInfoApi {

    String getDeviceId();

    String getLanguage();

    String getModel();

    @Nullable
    String getAppLanguage();

    String getDeviceInfo();

    @Nullable
    Locale getLocale();

    String getProcessName();

    String getOsVersion();

    @Nullable
    String getChannel();
}
