package com.didi.sdk.business.core.locationreport.api;

import spi.ServiceFinder;

/**
 * Entry to the registered {@link LocationReportBusinessServiceProvider}: the location report stream.
 */
public final class LocationReportBusinessService {

    private static volatile LocationReportBusinessServiceProvider sProvider;

    private LocationReportBusinessService() {
    }

    public static LocationReportBusinessServiceProvider getInstance() {
        if (sProvider == null) {
            synchronized (LocationReportBusinessService.class) {
                if (sProvider == null) {
                    sProvider = ServiceFinder.find(LocationReportBusinessServiceProvider.class).get();
                }
            }
        }
        return sProvider;
    }
}
