package com.peltelin.driver.util;

/** Records a privacy-sensitive access (what, the calling stack, the value) as a tracking event. */
public final class PrivacyAccessRecorder {

    private PrivacyAccessRecorder() {
    }

    public static void v(String keyWord, String methodStack, String value) {
        TrackEventUtil.reportPrivacyReport(keyWord, methodStack, value);
    }
}
