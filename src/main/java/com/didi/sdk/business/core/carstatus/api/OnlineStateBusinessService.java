package com.didi.sdk.business.core.carstatus.api;

import spi.ServiceFinder;

/**
 * Entry to the registered {@link OnlineStateBusinessServiceProvider}.
 */
public final class OnlineStateBusinessService {

    private static volatile OnlineStateBusinessServiceProvider sProvider;

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessServiceProvider getInstance() {
        if (sProvider == null) {
            synchronized (OnlineStateBusinessService.class) {
                if (sProvider == null) {
                    sProvider = ServiceFinder.find(OnlineStateBusinessServiceProvider.class).get();
                }
            }
        }
        return sProvider;
    }
}
