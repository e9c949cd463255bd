package com.didi.sdk.business.api;

import java.util.Locale;

import spi.ServiceFinder;

/** The app's language (the device locale, e.g. zh-CN) and its business region. */
public final class LocaleProvider {

    private static final LocaleProvider INSTANCE = new LocaleProvider();

    private LocaleProvider() {
    }

    public static LocaleProvider getInstance() {
        return INSTANCE;
    }

    public static LocaleProvider get() {
        return INSTANCE;
    }

    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The region from the registered {@link AppInfoApi}; empty when none. */
    public String getRegion() {
        AppInfoApi api = ServiceFinder.find(AppInfoApi.class).get();
        String region = api == null ? null : api.getRegion();
        return region == null ? "" : region;
    }
}
