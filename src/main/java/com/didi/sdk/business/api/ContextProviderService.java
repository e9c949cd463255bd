package com.didi.sdk.business.api;

/** Older name of {@link ContextProvider}. */
public final class ContextProviderService {
    private ContextProviderService() {
    }

    public static ContextProvider getInstance() {
        return ContextProvider.getInstance();
    }
}
