package com.didi.sdk.business.core.carstatus;

/**
 * Told when an intercept shown for a start-off or end-off response is done.
 */
interface Callback {
    void onStartOff(boolean abort);

    void onEndOff(boolean abort);
}
