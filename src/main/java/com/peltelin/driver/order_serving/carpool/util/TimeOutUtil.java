package com.peltelin.driver.order_serving.carpool.util;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Times out one request: unless cancelled first, the callback gets an error after TIMEOUT_MS and
 * the request counts as timed out from then on.
 */
public class TimeOutUtil {

    public static final long TIMEOUT_MS = 10_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout;
    private boolean timedOut;

    public void start(NetRequestCallback<?> callback) {
        timeout = () -> {
            callback.onReceiveError(null, null);
            timedOut = true;
        };
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    public void cancel() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
    }

    public boolean isTimeOut() {
        return timedOut;
    }
}
