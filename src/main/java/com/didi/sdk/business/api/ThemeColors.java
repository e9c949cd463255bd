package com.didi.sdk.business.api;

/** Another name for {@link ThemeProvider}. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static ThemeProvider instance() {
        return ThemeProvider.getInstance();
    }
}
