package com.didi.sdk.tools.utils;

/** A CountDownTimer ticking every interval until the time is up. */
public abstract class TickTimer extends CountDownTimer {

    public TickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
