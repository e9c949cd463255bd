package com.didi.sdk.business.api;

/** Another name for {@link ThemeProvider}. */
public final class ThemeConfig {
    private ThemeConfig() {
    }

    public static ThemeProvider getInstance() {
        return ThemeProvider.getInstance();
    }
}
