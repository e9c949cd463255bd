package com.didi.sdk.business.api;

import spi.ServiceFinder;

/** Business features of the app. */
public final class BusinessService {

    private static final BusinessService INSTANCE = new BusinessService();

    private BusinessService() {
    }

    public static BusinessService getInstance() {
        return INSTANCE;
    }

    /** Order audio recording is on when an order-recording service is registered. */
    public boolean isAudioRecordEnabled() {
        return ServiceFinder.find(RecordServiceProvider.class).get() != null;
    }
}
