package com.didi.sdk.business.api;

import android.view.MotionEvent;

/** Security (anti-cheat) reports (provider: app.security.report.SecurityReportService). */
public interface SecurityReportApi {

    void init(SecurityInitParams deps);

    String encrypt(String text);

    Tracker getTracker();

    void reportStartCharge(String info);

    void reportStopCharge(String info);

    void reportSpeedOrder(String info);

    void reportGrabOrder(String info);

    void reportGrabOrderJoin(String info);

    void reportRefuseOrder(String info);

    /** Collects the touches that lead to an action, and uploads them with it. */
    interface Tracker {
        void onTouchEvent(MotionEvent event);

        void uploadInfo(String info);

        void reset();
    }
}
