package com.peltelin.driver.util;

import java.util.Map;

/** Page and request tracking, sent through {@link TrackEventUtil}. */
public final class PageTrackUtil {

    private PageTrackUtil() {
    }

    public static void reportPageType(String pageType) {
        TrackEventUtil.reportDriPageShowDefault(pageType);
    }

    public static void reportDriPageShow(String page, Map<String, Object> extras) {
        TrackEventUtil.reportDriPageShow(page, extras);
    }

    public static void reportServiceRequestResult(String method, String code) {
        TrackEventUtil.reportServiceRequestResult(method, code);
    }

    public static void reportServiceRequestResultWithExtras(String method, String code, Map<String, Object> extras) {
        TrackEventUtil.reportServiceRequestResultWithExtras(method, code, extras);
    }
}
