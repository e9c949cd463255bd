package com.peltelin.driver.util;

import com.didi.sdk.business.api.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/** Trip-end / cancel page tracking through {@link TrackEventUtil}. */
public final class TripEndReporter {

    private TripEndReporter() {
    }

    /** "Order done" on the trip-end page: the driver stays online. */
    public static void reportTripEndFinish(String page) {
        TrackEventUtil.reportHomeOnlineOld(page);
    }

    public static void reportHomeOfflineOld(String page) {
        TrackEventUtil.reportHomeOfflineOld(page);
    }

    public static void reportCancelRuleClick() {
        TrackEventUtil.reportCancelOrderRuleClick();
    }

    public static void reportCancelOrderErrorTxtClick() {
        TrackEventUtil.reportCancelOrderErrorTxtClick();
    }

    public static void reportCancelOrderErrorPopShow() {
        TrackEventUtil.reportCancelOrderErrorPopShow();
    }

    public static void reportCancelOrderErrorBtClick(String btnText) {
        TrackEventUtil.reportCancelOrderErrorBtClick(btnText);
    }

    /** The help (question) icon beside the responsibility title. */
    public static void reportHelpIconClick() {
        TrackEventUtil.reportCancelOrderQuestionClick();
    }

    public static void reportControlLinkShow(int orderStatus, String title, String btnText) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_status", orderStatus);
        params.put("title", title);
        params.put("bt_txt", btnText);
        AnalyticsTracker.getInstance().trackEventWithParams(TrackEventUtil.EVENT_ID_PREFIX + "cancel_control_link_sw", params);
    }
}
