package com.didi.sdk.business.api;

import androidx.lifecycle.MutableLiveData;

import com.didi.sdk.business.api.orderselector.OrderSelectorServiceProvider;

/** Config the app holds locally: the order-selector entry and the server time offset. */
public final class ConfigService {

    private static final ConfigService INSTANCE = new ConfigService();

    private final LocalConfig localConfig = new LocalConfig();
    private final TimeConfig timeConfig = new TimeConfig();

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public LocalConfig getLocalConfig() {
        return localConfig;
    }

    public TimeConfig getTimeConfig() {
        return timeConfig;
    }

    public static final class LocalConfig {
        /** The order-selector entry on the home page (null: no entry). */
        public final MutableLiveData<OrderSelectorServiceProvider.OrderSelectorEntryInfo> orderSelectorInfo =
                new MutableLiveData<>();
    }

    /** Server time = device time + offset. */
    public static final class TimeConfig {
        private volatile long offsetSeconds;

        public long getOffsetSeconds() {
            return offsetSeconds;
        }
    }
}
