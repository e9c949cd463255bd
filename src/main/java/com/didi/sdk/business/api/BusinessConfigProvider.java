package com.didi.sdk.business.api;

import spi.ServiceFinder;

/** Business settings the map SDK is configured with, from {@link AppInfo} and the device info. */
public final class BusinessConfigProvider {

    private static final BusinessConfigProvider INSTANCE = new BusinessConfigProvider();

    private BusinessConfigProvider() {
    }

    public static BusinessConfigProvider getInstance() {
        return INSTANCE;
    }

    public int getBizType() {
        return AppInfo.getInstance().getBizType();
    }

    public int getAccessKeyId() {
        return AppInfo.getInstance().getAccessKeyId();
    }

    public String getCompanyId() {
        return AppInfo.getInstance().getCompanyId();
    }

    /** The channel the app was installed from. */
    public String getAppMarketChannel() {
        DeviceInfoApi api = ServiceFinder.find(DeviceInfoApi.class).get();
        String channel = api == null ? null : api.getChannel();
        return channel == null ? "" : channel;
    }

    /** Input cursors take the theme's main colour. */
    public int getTextCursorColor() {
        return AppInfo.getInstance().getMainColor();
    }
}
