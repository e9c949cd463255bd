package com.didi.sdk.business.api;

/** What the host app tells the business layer about itself ({@link BusinessApi#register}). */
public final class ApiConfig {

    private ApiConfig() {
    }

    public interface Callback {
        int getPlatformType();

        String getAppId();

        String getPayHost();

        String getFlavor();
    }
}
