package com.didi.sdk.business.api;

import spi.ServiceFinder;

/** Business services: time, driver, and the server config. */
public final class BusinessApiProvider {

    private static final BusinessApiProvider INSTANCE = new BusinessApiProvider();

    private BusinessApiProvider() {
    }

    public static BusinessApiProvider getInstance() {
        return INSTANCE;
    }

    public static BusinessApiProvider get() {
        return INSTANCE;
    }

    /** The registered server-config service, or null. */
    public static ConfigServiceProvider getConfigService() {
        return ServiceFinder.find(ConfigServiceProvider.class).get();
    }

    public TimeService.TimeProvider getTimeApi() {
        return TimeService.getInstance().getTimeProvider();
    }

    public TimeService.TimeProvider getTimeService() {
        return getTimeApi();
    }

    public TimeService.TimeProvider getTimeProvider() {
        return getTimeApi();
    }

    public DriverInfo getUserInfo() {
        return DriverInfo.getInstance();
    }
}
