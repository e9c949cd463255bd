package com.didi.sdk.business.api;

/** Older name of the app logger; hands out {@link AppLog}. */
public final class Logger {
    private Logger() {
    }

    public static AppLog getInstance() {
        return AppLog.getInstance();
    }
}
