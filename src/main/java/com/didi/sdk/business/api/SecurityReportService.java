package com.didi.sdk.business.api;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import spi.ServiceFinder;

/** Security reports for business views, through the registered {@link SecurityReportApi}. */
public final class SecurityReportService {

    private static final SecurityReportService INSTANCE = new SecurityReportService();

    private SecurityReportService() {
    }

    public static SecurityReportService getInstance() {
        return INSTANCE;
    }

    /** The touch reporter, or null when no security reporter is registered. */
    @Nullable
    public TouchReporter getTouchReporter() {
        SecurityReportApi api = ServiceFinder.find(SecurityReportApi.class).get();
        return api == null || api.getTracker() == null ? null : new TouchReporter(api.getTracker());
    }

    /** Reports the touches on an order button, then the order they acted on. */
    public static final class TouchReporter {
        private final SecurityReportApi.Tracker tracker;

        TouchReporter(SecurityReportApi.Tracker tracker) {
            this.tracker = tracker;
        }

        public void reportTouchEvent(MotionEvent event) {
            tracker.onTouchEvent(event);
        }

        public void reportOrderId(String orderId) {
            tracker.uploadInfo(orderId);
        }

        public void reset() {
            tracker.reset();
        }
    }
}
