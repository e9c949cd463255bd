package com.didi.sdk.business.api;

/** UI switches read by business views. */
public final class ServiceProviderHolder {

    private static final ServiceProviderHolder INSTANCE = new ServiceProviderHolder();

    private ServiceProviderHolder() {
    }

    public static ServiceProviderHolder instance() {
        return INSTANCE;
    }

    /** Rounded buttons are off when {@link CornerConfig} is off. */
    public boolean isRoundCornerDisabled() {
        return !CornerConfig.getInstance().isEnabled();
    }
}
