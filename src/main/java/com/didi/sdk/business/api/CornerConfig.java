package com.didi.sdk.business.api;

/** Whether views and dialog buttons get rounded corners: toggle hhdriver_corner_style (off by default). */
public final class CornerConfig {

    static final String TOGGLE = "hhdriver_corner_style";

    private static final CornerConfig INSTANCE = new CornerConfig();

    private CornerConfig() {
    }

    public static CornerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ConfigManager.getInstance().getToggle(TOGGLE, false).allow();
    }
}
