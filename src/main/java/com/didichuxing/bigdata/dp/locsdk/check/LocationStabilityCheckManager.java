package com.didichuxing.bigdata.dp.locsdk.check;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * Watches location stability while the fusion engine runs: logs each change of the driver's state
 * during the session.
 */
public final class LocationStabilityCheckManager {
    public static final LocationStabilityCheckManager INSTANCE = new LocationStabilityCheckManager();
    private volatile boolean running;
    private volatile int state = Integer.MIN_VALUE;

    private LocationStabilityCheckManager() {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void onStateChanged(int stateCode) {
        if (running && stateCode != state) {
            LogHelper.log("stability check: state " + state + " -> " + stateCode);
        }
        state = stateCode;
    }

    public boolean isRunning() {
        return running;
    }
}
