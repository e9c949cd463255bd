package com.didi.sdk.business.api;

/** Older name of the app logger; hands out {@link AppLog}. */
public final class LogService {
    private LogService() {
    }

    public static AppLog getLogger() {
        return AppLog.getLogger();
    }
}
