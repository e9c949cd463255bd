package com.didi.sdk.business.core.broadorder.filter;

/**
 * The driver's manual listening switch for broadcast orders; while it is off, broadcast orders
 * are not shown.
 */
public class ManualStatusFilter {
    public static final int MANUAL_LISTEN_ON = 1;
    public static final int MANUAL_LISTEN_OFF = 0;

    /** Set by the home page's listen switch (setManualListenState). */
    public static volatile int sManualListenState = MANUAL_LISTEN_ON;

    public static boolean isListening() {
        return sManualListenState != MANUAL_LISTEN_OFF;
    }
}
