package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.SystemClock;

/**
 * Counts, during navigation, how long the GPS gave no new fix (the longest gap between fixes).
 */
public class DIDIGpsStuckStatHelper {
    private static final DIDIGpsStuckStatHelper INSTANCE = new DIDIGpsStuckStatHelper();
    private boolean running;
    private long lastFixTime;
    private long maxGapMs;

    public static DIDIGpsStuckStatHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void startStat() {
        running = true;
        lastFixTime = SystemClock.elapsedRealtime();
        maxGapMs = 0;
    }

    public synchronized void onGpsFix() {
        if (running) {
            long now = SystemClock.elapsedRealtime();
            maxGapMs = Math.max(maxGapMs, now - lastFixTime);
            lastFixTime = now;
        }
    }

    public synchronized void stopStat() {
        running = false;
    }

    public synchronized long getMaxGapMs() {
        return maxGapMs;
    }
}
