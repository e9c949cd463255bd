package com.peltelin.driver.util;

import com.didi.sdk.business.api.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a privacy-sensitive access (what, the calling stack, the value) as the tracking event
 * "tech_kf_privacy_report", the same event TrackEventUtil.reportPrivacyReport sends. It is sent
 * here directly so the system-hook layer (HookUtil) does not depend on the order classes
 * TrackEventUtil reads.
 */
public final class PrivacyAccessRecorder {

    private PrivacyAccessRecorder() {
    }

    public static void v(String keyWord, String methodStack, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("report", keyWord);
        params.put("methodStack", methodStack);
        params.put("value", value);
        AnalyticsTracker.getInstance().trackEventWithParams("tech_kf_privacy_report", params);
    }
}
