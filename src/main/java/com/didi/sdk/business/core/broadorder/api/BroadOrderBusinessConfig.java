package com.didi.sdk.business.core.broadorder.api;

/**
 * What the app tells the broadcast-order business at init.
 */
public class BroadOrderBusinessConfig {
    /** While serving is paused a serial order is accepted as a normal one. */
    public boolean servingPaused;
}
