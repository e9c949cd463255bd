package com.didi.sdk.business.api;

/** Another name for {@link AnalyticsTracker}. */
public final class TrackService {
    private TrackService() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.getInstance();
    }
}
