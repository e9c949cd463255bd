/*
 * Singleton holding the last recorded stack trace and Location along with the time update stored
 * them. isExpired reports when that record is more than 30 seconds old. Before the first update
 * the timestamp is 0, so the record counts as expired.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.Nullable;

public class DIDILocFraudCheckHelper {

    public static final long UPDATE_DETAL_TIME = 30 * 1000;

    public static class SingletonHolder {
        public static final DIDILocFraudCheckHelper instance = new DIDILocFraudCheckHelper();

        private SingletonHolder() {
        }
    }

    public static DIDILocFraudCheckHelper getInstance() {
        return SingletonHolder.instance;
    }

    public long timestamp;
    public StackTraceElement[] stackTrace;
    public Location location;

    public boolean isExpired() {
        // The comparison is strict: after an update at 10000 ms, the record is not expired at
        // 40000 ms but is at 40001 ms.
        return (System.currentTimeMillis() - timestamp) > UPDATE_DETAL_TIME;
    }

    /**
     * The timestamp is taken here, so isExpired measures age from the latest update.
     */
    public void update(StackTraceElement[] stackTrace, Location location) {
        this.stackTrace = stackTrace;
        this.location = location;
        this.timestamp = System.currentTimeMillis();
    }

    @Nullable
    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    private DIDILocFraudCheckHelper() {
    }
}
