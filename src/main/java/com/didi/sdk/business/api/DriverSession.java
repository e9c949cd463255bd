package com.didi.sdk.business.api;

/** The current session's business settings ({@link BusinessConfigProvider}). */
public final class DriverSession {
    private DriverSession() {
    }

    public static BusinessConfigProvider getCurrent() {
        return BusinessConfigProvider.getInstance();
    }
}
