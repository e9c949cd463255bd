package com.didi.sdk.business.api;

import spi.ServiceFinder;

/** Opens pages through the registered {@link PageJumpService}; nothing happens without one. */
public final class PageNavigator {

    private static final PageNavigator INSTANCE = new PageNavigator();

    private PageNavigator() {
    }

    public static PageNavigator getInstance() {
        return INSTANCE;
    }

    public void navigate(String url, int type, String title) {
        PageJumpService jump = ServiceFinder.find(PageJumpService.class).get();
        if (jump != null && url != null && !url.isEmpty()) {
            jump.openPage(url, type, title);
        }
    }
}
