package com.peltelin.driver.order_serving.modifydestination.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper that ticks once a second and can be paused and resumed: a pause
 * keeps the time left, resume goes on from there. The last tick reports 0.
 */
public class PauseEnableLocalCountDownTimer {
    public static final long INTERVAL = 1000L;

    public interface OnTimeTickCallback {
        void onCountdownTick(long leftTimeInMillis);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnTimeTickCallback callback;
    private long leftMillis;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            leftMillis = Math.max(0L, endAt - SystemClock.elapsedRealtime());
            if (leftMillis <= 0L) {
                running = false;
            } else {
                handler.postDelayed(this, Math.min(INTERVAL, leftMillis));
            }
            callback.onCountdownTick(leftMillis);
        }
    };

    public PauseEnableLocalCountDownTimer(int seconds, OnTimeTickCallback callback) {
        this.leftMillis = Math.max(0, seconds) * 1000L;
        this.callback = callback;
    }

    public void start() {
        running = true;
        endAt = SystemClock.elapsedRealtime() + leftMillis;
        handler.removeCallbacks(tick);
        callback.onCountdownTick(leftMillis);
        handler.postDelayed(tick, Math.min(INTERVAL, leftMillis));
    }

    public void pause() {
        if (!running) {
            return;
        }
        leftMillis = Math.max(0L, endAt - SystemClock.elapsedRealtime());
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (running || leftMillis <= 0L) {
            return;
        }
        running = true;
        endAt = SystemClock.elapsedRealtime() + leftMillis;
        handler.postDelayed(tick, Math.min(INTERVAL, leftMillis));
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
