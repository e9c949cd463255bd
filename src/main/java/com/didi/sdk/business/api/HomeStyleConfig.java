package com.didi.sdk.business.api;

/** Another name for {@link CardStyleConfig}. */
public final class HomeStyleConfig {
    private HomeStyleConfig() {
    }

    public static CardStyleConfig getInstance() {
        return CardStyleConfig.getInstance();
    }
}
