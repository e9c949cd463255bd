package com.peltelin.driver.order_serving.serving.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Counts retries of one request; the limit is the param paramKey of the Apollo toggle toggleName
 * (no retry while the toggle is off).
 */
public class ReqRetryManager {

    public final String toggleName;
    public final String paramKey;
    public int times;

    public ReqRetryManager(String toggleName, String paramKey) {
        this.toggleName = toggleName;
        this.paramKey = paramKey;
    }

    public int maxTimes() {
        IToggle toggle = Apollo.getToggle(toggleName);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return 0;
        }
        return toggle.getExperiment().getParam(paramKey, 0).intValue();
    }

    public synchronized boolean shouldRetry() {
        return times < maxTimes();
    }

    public synchronized void increment() {
        times++;
    }

    public synchronized void reset() {
        times = 0;
    }
}
