package com.didi.sdk.business.api;

/** Hands out the app logger under its older name. */
public final class ApiProvider {
    private ApiProvider() {
    }

    public static AppLog getLogService() {
        return AppLog.getLogger();
    }
}
