package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Names the page an Activity or Fragment shows and reports page shows and request results
 * (app.bridge.PageTrackerBridge).
 */
public interface PageTracker {

    void trackPageShow(String pageType, Map<String, Object> extras);

    String getFragmentPageType(Fragment fragment);

    String getActivityPageType(Activity activity);

    void trackActivityShow(Activity activity, Map<String, Object> extras);

    void trackActivityShow(Activity activity);

    void trackFragmentShow(Fragment fragment, Map<String, Object> extras);

    void trackFragmentShow(Fragment fragment);

    void trackRequestResult(String method, String code);

    void trackRequestResult(String method, String code, Map<String, Object> extras);

    String getDefaultPageType();

    void trackPageType(String pageType);

    /** A module's names for its own pages; null when the page is not one of its own. */
    interface PageNameSource {
        String getFragmentPageName(Fragment fragment);

        String getActivityPageName(Activity activity);
    }

    /** A module's page types for its own pages; null when the page is not one of its own. */
    interface PageTypeFetcher {
        String getPageType(Fragment fragment);

        String getActivityPageType(Activity activity);
    }
}
