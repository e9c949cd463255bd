package com.peltelin.driver.util;

/** Home title bar clicks through {@link TrackEventUtil}. */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void clickPersonalCenter() {
        TrackEventUtil.reportHomePersonalClick();
    }

    public static void clickMsgCenter() {
        TrackEventUtil.reportHomeMsgClick();
    }
}
