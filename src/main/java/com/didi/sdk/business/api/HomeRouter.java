package com.didi.sdk.business.api;

/** Routes home-page schemes through {@link PageNavigator}. */
public final class HomeRouter {

    private static final HomeRouter INSTANCE = new HomeRouter();

    private HomeRouter() {
    }

    public static HomeRouter getInstance() {
        return INSTANCE;
    }

    /** Opens scheme as a page of the given type. */
    public void route(String scheme, int type) {
        PageNavigator.getInstance().navigate(scheme, type, null);
    }
}
