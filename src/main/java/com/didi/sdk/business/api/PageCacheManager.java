package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pages kept for the home page that is showing; the home page switching to another page drops
 * them.
 */
public final class PageCacheManager {

    private static final PageCacheManager INSTANCE = new PageCacheManager();

    private final Map<String, Object> pages = new ConcurrentHashMap<>();

    public static PageCacheManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        pages.clear();
    }
}
