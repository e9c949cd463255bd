package com.didi.sdk.tools.utils;

/** A CountDownTimer whose start() returns the ticker itself. */
public abstract class CountdownTicker extends CountDownTimer {

    public CountdownTicker(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public synchronized CountdownTicker start() {
        super.start();
        return this;
    }
}
