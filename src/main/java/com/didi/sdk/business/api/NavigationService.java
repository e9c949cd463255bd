package com.didi.sdk.business.api;

/**
 * Navigation for the serving pages. The map service ({@link MapServiceProvider}) starts
 * navigation when asked and needs no warming up, so preparing does nothing.
 */
public final class NavigationService {

    private static final NavigationService INSTANCE = new NavigationService();

    private NavigationService() {
    }

    public static NavigationService getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }
}
