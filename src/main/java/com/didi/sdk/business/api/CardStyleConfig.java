package com.didi.sdk.business.api;

/** Whether home message cards take the card style: toggle hhdriver_home_card_style (off by default). */
public final class CardStyleConfig {

    static final String TOGGLE = "hhdriver_home_card_style";

    private static final CardStyleConfig INSTANCE = new CardStyleConfig();

    private CardStyleConfig() {
    }

    public static CardStyleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isStyleEnabled() {
        return ConfigManager.getInstance().getToggle(TOGGLE, false).allow();
    }

    public boolean isEnabled() {
        return isStyleEnabled();
    }
}
