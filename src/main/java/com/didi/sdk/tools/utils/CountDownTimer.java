package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, with onTick every interval and onFinish at the end, on the
 * main looper. start() may be called again (also from onFinish) to run another round.
 */
public abstract class CountDownTimer {

    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long start = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = countdownInterval - (SystemClock.elapsedRealtime() - start);
                    if (millisLeft < countdownInterval) {
                        delay = Math.min(delay, millisLeft);
                    }
                    while (delay < 0) {
                        delay += countdownInterval;
                    }
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public synchronized CountDownTimer start() {
        cancelled = false;
        handler.removeMessages(MSG);
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        long now = SystemClock.elapsedRealtime();
        // A very long duration (e.g. Long.MAX_VALUE) never ends instead of overflowing.
        stopTimeInFuture = millisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    /** True from start() until cancel() or the end of the countdown. */
    public synchronized boolean isRunning() {
        return !cancelled && stopTimeInFuture > SystemClock.elapsedRealtime();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
