package com.didi.sdk.business.api;

/** The app's theme colour (its main colour, as #AARRGGBB) for highlighted text and tags. */
public final class ThemeProvider {

    private static final ThemeProvider INSTANCE = new ThemeProvider();

    private ThemeProvider() {
    }

    public static ThemeProvider getInstance() {
        return INSTANCE;
    }

    public String getThemeColor() {
        return AppInfo.getInstance().getEndColorStr();
    }

    public String defaultColor() {
        return getThemeColor();
    }
}
